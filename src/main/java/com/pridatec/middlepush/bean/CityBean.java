/*
 * Tree node for a picker: each entry shows its name and may hold child entries of the same type.
 */
package com.pridatec.middlepush.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityBean implements IPickerViewData {


    /**
     * id : 0
     * name : 北京
     */

    public String id;
    public String name;
    public List<CityBean> children;


    public String getPickerViewText() {
        return name;
    }
}
