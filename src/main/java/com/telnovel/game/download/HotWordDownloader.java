/*
 * Fetches the synonym list from the API, joins the first entry's synonyms one per line and writes
 * them to hotwords/words.txt under the 17173 folder of external storage. The current time is saved
 * under key_search_hotword_last_time only when that write succeeds. The request is enqueued from
 * an AsyncTask, and its result is handled in the Retrofit callback rather than in the task.
 */
package com.telnovel.game.download;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.SynonymApi;
import com.telnovel.game.mvp.model.HotWordBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;
import com.telnovel.game.util.PreferenceUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotWordDownloader {

    private SynonymApi service;

    public HotWordDownloader() {
        createService();
    }

    private void createService() {
        service = ApiClient.createService(SynonymApi.class);
    }

    public void fetchHotWords() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // enqueue is asynchronous, so doInBackground returns at once and the response
                // arrives later through Retrofit's callback executor.
                service.getAllSynonyms().enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        boolean success = false;
                        if (response.isSuccess()) {
                            Log.d("HotWordDownload", "server contacted and has file");
                            try {
                                // A response body can be read only once, so it is kept in raw for
                                // both the log and the parse.
                                String raw = response.body().string();
                                Log.d("HotWordDownload", raw);
                                // Only the first element is used, and an empty list leaves success
                                // false and the timestamp unchanged.
                                List<HotWordBean> list = ListUtils.newList(GsonUtils.fromJson(raw, HotWordBean[].class));
                                if (list != null && !list.isEmpty()) {
                                    HotWordBean bean = list.get(0);
                                    String rawWords = joinSynonyms(bean.getSynonyms());

                                    success = saveWordsFile(rawWords);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            if (success){
                                long currentTimeMillis = System.currentTimeMillis();
                                PreferenceUtils.getAppEditor().putLong("key_search_hotword_last_time", currentTimeMillis).commit();
                            }

                            Log.d("HotWordDownload", "file download was a success? " + success);
                        } else {
                            Log.d("HotWordDownload", "server contact failed");
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("HotWordDownload", "error");
                    }
                });


                return null;
            }
        }.execute();


    }

    private boolean saveWordsFile(String raw) {
        if (TextUtils.isEmpty(raw))
            return false;
        File file;
        boolean writtenToDisk = true;
        try {
            // With external storage at /sdcard this is /sdcard/17173/hotwords/words.txt, and each
            // save overwrites it.
            file = new File(Environment.getExternalStorageDirectory() + "/17173/hotwords" + "/" + "words" + ".txt");
            // If the directory still does not exist, opening the output stream throws and the
            // method returns false.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();

            InputStream is = null;
            OutputStream os = null;
            try {
                byte[] fileReader = new byte[4096];
                // The logged size counts chars while the running total counts UTF-8 bytes; both
                // serve only the log.
                long fileSize = raw.length();
                long fileSizeDownloaded = 0;

                try {
                    is = openStringStream(raw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                os = new FileOutputStream(file);
                // Copies in 4096-byte chunks until read returns -1; 10000 bytes take reads of
                // 4096, 4096 and 1808.
                while (true) {
                    int read = 0;
                    read = is.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    os.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("HotWordDownload", "file download: " + fileSizeDownloaded + "" + fileSize);
                }
                os.flush();
            } catch (IOException e) {
                writtenToDisk = false;
            } finally {
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            writtenToDisk = false;
        }
        return writtenToDisk;
    }

    /**
     * Ends every synonym with a newline, so [a, b] becomes a, newline, b, newline; null or empty
     * input gives an empty string, which saveWordsFile rejects.
     */
    private String joinSynonyms(List<String> synonyms) {
        if (synonyms == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (String t : synonyms) {
            sb.append(t);
            sb.append("\n");
        }
        return sb.toString();
    }


    private InputStream openStringStream(String raw) throws Exception{
        // UTF-8 fixes the encoding regardless of the device default, and getBytes with a charset
        // name is why this declares a checked exception.
        return (new ByteArrayInputStream(raw.getBytes("UTF-8")));
    }

}
