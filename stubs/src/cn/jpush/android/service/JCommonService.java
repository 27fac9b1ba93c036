// Stand-in for JPush (cn.jpush.android.service.JCommonService), which no served registry holds:
// the service JPush keeps alive; here a Service that does nothing and binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
