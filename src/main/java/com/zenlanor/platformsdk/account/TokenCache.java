/*
 * Keeps the login token in two places: the passport_token entry of Preferences, and a serialized
 * file in a shared folder under the public Downloads directory. The token's package name marks
 * which app wrote the file. saveToken writes the file only when it is absent or was written by
 * this app, then always writes Preferences. readSdToken limits deserialization to the Token and
 * BaseResult classes and reports any failure as IOException. The class also refreshes the token
 * over the network and checks package installation.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;

import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.api.RequestParamsFactory;
import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.util.Preferences;
import com.zenlanor.platformsdk.model.BaseResult;
import com.zenlanor.platformsdk.model.Token;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

public class TokenCache extends BaseAccountManager {


    /**
     * Every read, write and delete uses this one name, so all apps share a single file slot.
     */
    private static String cacheFileName = ".localToken.token"; //SD卡内缓存文件 名字
    public TokenCache(Context context) {
        super(context);
    }

    /**
     * Returns the shared folder path only when external storage is mounted and its root is
     * writable, otherwise null; every caller skips file work on null.
     */
    private static String getSdCacheDir(){
        if (Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite()) {
            return Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getPath()
                    + "/cyou/platformsdk" ;
        }else {
            return null;
        }
    }



    //是否存储到SD卡 是根据 SD卡已存在的缓存判断
    //1.不存在旧的SD缓存  则 保存SD缓存.
    //2.旧的SD包名 是当前APP, 则 保存SD缓存.
    //3.其他情况(包括读取失败) 不保存SD缓存, 以SP为准
    private boolean isSdCacheMatching()        {
        // A missing file and unavailable storage both make readSdToken return null, so this
        // returns true, and saveToken then skips the write because the directory is null.
        try {
            Token token = readSdToken();
            if(token == null){
                return true;
            }
            if(isSameApp(token)){
                Logger.debug( "SP与SD 一致 是这个APP存的SD卡缓存...");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Deletes the shared file only when its package matches this app, so another app's token
     * survives. The Preferences entry is cleared even if reading the file throws.
     */
    public void clearCache(){
        Logger.debug( "清理SP或SD缓存..");
        try {
            Token token =  readSdToken();
            if(token == null){
                Logger.debug( "SD缓存为空..无其他APP登陆过.");
            }else {
                Logger.debug( "SD缓存不为空..");
                if(isSameApp(token)){
                    Logger.debug( "SD卡存的是当前APP的缓存.清理SD缓存..");
                    deleteSdToken();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        storage.putObject("passport_token",null);
    }

    public void refreshToken(Handler resultCallback) {
        // The refresh starts from the Preferences token's client key, and GameLoginResponseHandler
        // also receives the old token.
        Token token = loadToken();
        if (token != null) {
            RequestParams params = RequestParamsFactory.clientKeyParams(token.getClient_key());
            ApiClient client = new ApiClient(context);
            client.getRequest(UrlConfig.getTokenUrl(), params, new GameLoginResponseHandler(this, token, resultCallback));
        } else {
            postResult(10001, "未检测到登陆信息,请重新登录!", resultCallback);
        }
    }

    /**
     * Lists every installed package (flags 0) and checks for an exact name match; a null list
     * gives false.
     */
    public boolean isPackageInstalled(Context context,String packageName) {
         List<PackageInfo> packages =  context.getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if(packages != null){
            for(int i = 0 ;i<packages.size();i++){
                pName.add(packages.get(i).packageName);
            }
        }

        return pName.contains(packageName);
    }


    /**
     * Compares this context's package with the token's: a token without a package name yields
     * false, and a null token throws.
     */
    public boolean isSameApp(Token token ){
        String packageName = context.getPackageName();
        Logger.debug( "当前APP包名:"+packageName);
        Logger.debug( "TOKEN的包名:"+token.getPackageName());
        if(packageName.equals(token.getPackageName())){
            Logger.debug( "包名一致....");
                return true;
        }else {
            return false;
        }
    }

    public Token loadToken() {
        // Reads through a fresh Preferences instance rather than the shared static storage.
        Preferences preferences = new Preferences(context);
        return (Token) preferences.getObject("passport_token", null);
    }

    public void saveToken(Token token) {
        Logger.debug( "开始保存Token...");
        try {
            if (isSdCacheMatching()) {
                Logger.debug( "存储缓存到SD卡内...");
                String sdCacheDir = getSdCacheDir();
                if(sdCacheDir != null){
                    File dir = new File(sdCacheDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File sdFile = new File(sdCacheDir, cacheFileName);
                    Logger.debug( "存储缓存到SD卡内 sdFile="+ sdFile.getPath());
                    FileOutputStream sdFos = new FileOutputStream(sdFile);
                    try {
                        ObjectOutputStream sdOs = new ObjectOutputStream(sdFos);
                        sdOs.writeObject(token);
                        // flush pushes the buffered serialized bytes to the file stream before the
                        // finally block closes it.
                        sdOs.flush();
                    } finally {
                        sdFos.close();
                    }
                }

            }else {
                Logger.debug( "2个缓存对比失败..SD卡为空 或不是这个APP的缓存.不用保存到SD卡");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Preferences is written after the file attempt, whatever its outcome, because every file
        // error is caught above.
        storage.putObject("passport_token", token);
        Logger.debug( "保存缓存到SP...");
    }

    /**
     * Returns null when storage is unavailable or the file is absent, and throws IOException for
     * any read, class or cast failure.
     */
    public Token readSdToken() throws IOException {
        Token sdToken = null;
        String sdCacheDir = getSdCacheDir();
        if(sdCacheDir!=null){
            Logger.debug( "开始读取SD卡的 缓存文件..."+sdCacheDir + cacheFileName);
            File sdFile = new File(sdCacheDir, cacheFileName);
            if (sdFile.exists()) {
                Logger.debug( "SD卡内文件存在...");
                FileInputStream in = null;
                ObjectInputStream s = null;
                try {
                    in = new FileInputStream(sdFile);
                    // Any app may write this shared file, so only a token's classes are read from it.
                    s = new ObjectInputStream(in) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                            // Every class descriptor in the stream must name Token or BaseResult;
                            // any other aborts with InvalidClassException, which the catch below
                            // wraps.
                            if (!Token.class.getName().equals(desc.getName()) && !BaseResult.class.getName().equals(desc.getName())) {
                                throw new InvalidClassException(desc.getName(), "not part of a token");
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    // An object that resolves but is not a Token fails this cast and is likewise
                    // rethrown as IOException.
                    sdToken = (Token) s.readObject();
                    Logger.debug( "sdFile="+ sdFile.getPath());
                }catch (Exception e){
                    //读取失败时抛出, 由调用方处理
                    throw new IOException(e);
                } finally {
                    // Both streams are closed whether the read succeeded or not.
                    if (in != null) {
                        in.close();
                    }
                    if (s != null) {
                        s.close();
                    }
                }
            }else {
                Logger.debug( "SD卡内的 缓存文件不存在..."+sdCacheDir + cacheFileName);
            }
        }

        return sdToken;
    }
    public void deleteSdToken(){
        String sdCacheDir = getSdCacheDir();
        if(sdCacheDir!=null){
            File sdFile = new File(sdCacheDir,cacheFileName);
            if (sdFile.exists()) {
                sdFile.delete();
                Logger.debug( "删除SD卡内缓存...");
            }else{
                Logger.debug( "删除SD卡内缓存失败..."+"文件:" +sdFile.getAbsolutePath()+ "不存在" );
            }
        }

    }

}
