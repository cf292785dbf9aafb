/*
 * Exposes a SOAP endpoint that flattens a layer's display setup into "KEY,value" strings. It takes
 * the first project-layer row for the layer id and adds a URL entry when that project layer has
 * URL records. It then appends the project layer's display attributes, followed by the attributes
 * of its basic style loaded through the style service. The order of entries is fixed by the code.
 * The list stays empty when no project layer exists.
 */
package com.ixderio.agsupport.base.service.ws.impl;

import com.ixderio.agsupport.base.entity.AgSupLayerUrl;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IAgSupStyleService;
import com.ixderio.agsupport.base.service.ws.LayerStyleMsgWebService;
import com.ixderio.agsupport.base.web.mapstyle.form.AgSupStyleForm;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;

@WebService(serviceName = "LayerStyleMsgWebService",
        portName = "LayerStyleMsgWebServicePort",
        endpointInterface = "com.ixderio.agsupport.base.service.ws.LayerStyleMsgWebService",
        targetNamespace = "http://agcom.ixderio.com")
public class LayerStyleMsgWebServiceImpl implements LayerStyleMsgWebService {
    @Autowired
    private IAgSupStyleService agSupStyleService;
    @Autowired
    private IAgSupProjectLayerService agSupProjectLayerService;
    @Autowired
    private IAgSupLayerUrlService urlAssociationService;

    @Override
    public List<String> queryFeaturedLayerStyle(Long layerId) {

        //AgSupProjectLayer - AgSupLayerUrl - AgSupStyle
        List<String> listMap = new ArrayList<String>();
        List<AgSupProjectLayer> projectLayers = agSupProjectLayerService.findByLayerId(layerId);
        // Only the first project layer for this layer id is described; any others are ignored.
        if(projectLayers.size()>0){
            AgSupProjectLayer agSupProjectLayer = projectLayers.get(0);
            List<AgSupLayerUrl> agSupLayerUrls = urlAssociationService.findByProjectLayerId(agSupProjectLayer.getId());
            // The URL entry is present only when URL records exist, so the ALIAS entry is first
            // whenever there are none.
            if(agSupLayerUrls.size()>0){
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < agSupLayerUrls.size(); i++) {
                    // Each record is name "~_~" url, and "@" goes only between records. For
                    // example, records (A, u1) and (B, u2) give "URL,A~_~u1@B~_~u2".
                    sb.append(agSupLayerUrls.get(i).getUrlName()+"~_~"+agSupLayerUrls.get(i).getUrl());
                    if(i!=agSupLayerUrls.size()-1){
                        sb.append("@");
                    }
                }
                listMap.add("URL,"+sb.toString());
            }

            // Values are joined by string concatenation, so null attributes appear as "null". The
            // key ends at the first comma, so values that contain commas stay whole only if split
            // there.
            listMap.add("ALIAS,"+agSupProjectLayer.getAlias());
            listMap.add("SEQUENCE,"+agSupProjectLayer.getSequence());
            listMap.add("MIN_SCALE,"+agSupProjectLayer.getMinScale());
            listMap.add("MAX_SCALE,"+agSupProjectLayer.getMaxScale());
            listMap.add("MIN_LABEL_SCALE,"+agSupProjectLayer.getMinLabelScale());
            listMap.add("MAX_LABEL_SCALE,"+agSupProjectLayer.getMaxLabelScale());
            listMap.add("OPERATION,"+agSupProjectLayer.getOperation());
            listMap.add("SELECTEABLE,"+agSupProjectLayer.getSelecteable());
            listMap.add("DEFAULT_VISIBLE,"+agSupProjectLayer.getDefaultVisible());
            listMap.add("ANNO_FEATURE_SHOW,"+agSupProjectLayer.getAnnoFeatureShow());
            listMap.add("SHOW_LABEL,"+agSupProjectLayer.getShowLabel());
            listMap.add("ANNO_FIELD,"+agSupProjectLayer.getAnnoField());
            listMap.add("ANNOSTRING,"+agSupProjectLayer.getAnnostring());
            listMap.add("ANNOSTRING_REPLACE,"+agSupProjectLayer.getAnnostringReplace());
            listMap.add("ANNO_FIELD2,"+agSupProjectLayer.getAnnoField2());
            listMap.add("ANNOSTRING2,"+agSupProjectLayer.getAnnostring2());
            listMap.add("ANNOSTRING_REPLACE2,"+agSupProjectLayer.getAnnostringReplace2());
            listMap.add("GROUP_FIELD1,"+agSupProjectLayer.getGroupField1());
            listMap.add("GROUP_FIELD2,"+agSupProjectLayer.getGroupField2());


            // The style fields below come from the project layer's basic style.
            Long basicStyleId = agSupProjectLayer.getBasicStyleId();
            // The style is looked up by the project layer's basicStyleId, and its fields make up
            // the rest of the list.
            AgSupStyleForm agsupStyleForm = agSupStyleService.get(basicStyleId);
            listMap.add("NAME,"+agsupStyleForm.getName());
            listMap.add("TYPE,"+agsupStyleForm.getType());
            // SYMBOL_TYPE is added only when the value is non-null and non-empty; unlike the other
            // style keys, it can be absent.
            if(agsupStyleForm.getSymbol_type() !=null && !"".equals(agsupStyleForm.getSymbol_type())){
                String url = agsupStyleForm.getSymbol_type();
                // Everything before "/upload" is cut only when it occurs after position 0. For
                // example, "D:/files/upload/a.png" becomes "/upload/a.png", while a value starting
                // with "/upload" or lacking it is kept whole.
                if(url.indexOf("/upload")>0) {
                    url = url.substring(url.indexOf("/upload"), url.length());
                }
                listMap.add("SYMBOL_TYPE,"+url);
            }

            listMap.add("OUTLINE_COLOR,"+agsupStyleForm.getOutline_color());
            listMap.add("OUTLINE_SIZE,"+agsupStyleForm.getOutline_size());
            listMap.add("FILL_ALPHA,"+agsupStyleForm.getFill_alpha());
            listMap.add("OUTLINE_STYLE,"+agsupStyleForm.getOutline_style());
            listMap.add("FILL_COLOR,"+agsupStyleForm.getFill_color());
            listMap.add("LINE_ARROW,"+agsupStyleForm.getLine_arrow());
            listMap.add("REMARK,"+agsupStyleForm.getRemark());

        }
        return listMap;
    }
}
