package barcode.mining.app.zxing.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows a scanned text that is not a link the app can open: the "result_str" extra, selectable so
 * it can be copied, with web addresses and e-mail addresses made clickable.
 */
public class BarcodeResultActivity extends Activity {

    public static final String EXTRA_RESULT = "result_str";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView text = new TextView(this);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTextIsSelectable(true);
        String result = getIntent().getStringExtra(EXTRA_RESULT);
        text.setText(result == null ? "" : result);
        Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
