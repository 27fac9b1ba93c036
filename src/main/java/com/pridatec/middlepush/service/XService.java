/*
 * Extends JPush's JCommonService with no added behaviour of its own.
 */
package com.pridatec.middlepush.service;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
