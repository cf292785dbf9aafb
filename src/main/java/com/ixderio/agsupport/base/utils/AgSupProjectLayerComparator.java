package com.ixderio.agsupport.base.utils;

import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

import java.util.Comparator;

/**
 * Orders layers by ascending sequence. Layers with a null sequence are placed last and compare as equal to each other.
 */
public class AgSupProjectLayerComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        AgSupLayerForm layer1=(AgSupLayerForm)o1;
        AgSupLayerForm layer2=(AgSupLayerForm)o2;
        if(layer1.getSequence() != null && layer2.getSequence() != null){
            if(layer1.getSequence()<layer2.getSequence()){
                return -1;
            }else if(layer1.getSequence().equals(layer2.getSequence())){
                return 0;
            }else{
                return 1;
            }
        }
        if(layer1.getSequence() == null && layer2.getSequence() == null){
            return 0;
        }
        return layer1.getSequence() == null ? 1 : -1;
    }
}
