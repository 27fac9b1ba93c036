package com.pridatec.middlepush.bean;

/**
 * Has no fields, so any parsed record yields an empty object.
 */
public class ExchangeRecordBean {
}
