/*
 * Suggests full email addresses while the user types into an AutoCompleteTextView. On every text
 * change it clears the adapter's shared suggestions list and refills it: the text before "@" is
 * joined to each known suffix that contains the text typed after "@". It then refreshes the
 * adapter and opens the drop-down.
 */
package com.zenlanor.platformsdk.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.zenlanor.platformsdk.adapter.EmailSuggestAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 对邮箱输入框进行TextWatch，提示邮箱后缀
 * */
public class EmailSuggestWatcher implements TextWatcher{
	
	public EmailSuggestAdapter adapter;
	private AutoCompleteTextView inputView;
	/**
	 * 邮箱后缀列表，以后需要新增的直接添加list即可
	 * */
	private List emailSuffixes=new ArrayList();
	
	/**
	 * The order in which suffixes are added is the order suggestions appear in the drop-down.
	 */
	public EmailSuggestWatcher(AutoCompleteTextView inputView,
			EmailSuggestAdapter adapter) {
		super();
		this.inputView = inputView;
		this.adapter= adapter;
		emailSuffixes.add("@portal.example");
		emailSuffixes.add("@sina.com");
		emailSuffixes.add("@163.com");
		emailSuffixes.add("@qq.com");
		emailSuffixes.add("@vip.qq.com");
		emailSuffixes.add("@sohu.com");
		emailSuffixes.add("@126.com");
		emailSuffixes.add("@gmail.com");
		emailSuffixes.add("@sina.cn");
		emailSuffixes.add("@hotmail.com");
		emailSuffixes.add("@vip.sina.com");
		emailSuffixes.add("@139.com");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String input=s.toString();
		// The list is cleared on every change, so empty input or input without "@" leaves it
		// empty, yet the drop-down is still shown below.
		adapter.suggestions.clear();
		if(input.length()>0){
			
			for (int i = 0; i < emailSuffixes.size(); i++) {
				if(!input.contains("@")){
					//如果没有@之前，什么都不提示
				}else{
					String prefix=input.substring(input.indexOf("@")+1,input.length());
					String suffixe= (String) emailSuffixes.get(i);
					if(suffixe.contains(prefix)){
						StringBuilder email=new StringBuilder();
						email.append(input.substring(0, input.indexOf("@")));
						email.append(emailSuffixes.get(i));
						adapter.suggestions.add(email.toString());
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
		inputView.showDropDown();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	
	
}
