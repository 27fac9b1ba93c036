// Stand-in for RongCloud IM lib's io.rong.imlib.MessageTag (the SDK is not served here): names the
// object name under which a MessageContent class travels.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();
}
