// Stand-in for JPush (cn.jpush.android.api.NotificationMessage): a notification handed to
// JPushMessageReceiver; notificationExtras is its extras as a JSON string.
package cn.jpush.android.api;

public class NotificationMessage {

    public String notificationExtras;
}
