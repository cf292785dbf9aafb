package com.ixderio.agsupport.base.utils;

import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

import java.util.Comparator;

/**
 * Orders layers by ascending sequence. If either sequence is null, the pair compares as equal.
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
        return 0;
    }
}
