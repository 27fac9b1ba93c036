// Stand-in for RongCloud IM lib's io.rong.imlib.model.ReceivedProfile (the SDK is not served here):
// the app reads nothing from it; every in-process message arrives online, one at a time.
package io.rong.imlib.model;

public class ReceivedProfile {
}
