// Stand-in for the JX customer service SDK (com.jxccp.ui.view.JXInitActivity), which no served
// registry holds. The real screen opens the customer service chat; there is none here, so it says
// so (a toast and a log line) and closes.
package com.jxccp.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public class JXInitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("JXInitActivity", "customer service is not available");
        Toast.makeText(this, "客服暂不可用", Toast.LENGTH_SHORT).show();
        finish();
    }
}
