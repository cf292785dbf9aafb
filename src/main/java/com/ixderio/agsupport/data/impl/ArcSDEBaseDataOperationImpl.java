/*
 * Shared base for ArcSDE import and export. init resolves a layer id to its layer, dataset and
 * datasource records and opens an SDE connection, and the row helpers then write typed values into
 * SeRow columns. State lives in the public layer, dataset, datasource and seConnection fields,
 * which init fills only when they are null, and in message, which collects error text. The three
 * lookup services must be set through the protected setters before init is called. generateSeShape
 * builds shapes in a layer's coordinate reference for the shape columns.
 */
package com.ixderio.agsupport.data.impl;

import com.ixderio.ads.fw.utils.DateUtils;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeShape;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

/**
 * ArcSDE空间数据导出、导入公共模块实现
 *
 */
abstract class ArcSDEBaseDataOperationImpl {
    /**
     * Only appended to in this class; each failure path in init and setOneCol adds a line that
     * ends in a newline.
     */
    protected MessageContext message = new MessageContext();
    /**
     * Stays null until init opens it; a non-null value makes init reuse it as is.
     */
    public SeConnection seConnection;
    private IAgSupLayerService agSupLayerService;
    private IAgSupDatasetService agSupDatasetService;
    private IAgSupDatasourceService agSupDatasourceService;
    /**
     * These three act as a cache: once filled, later init calls skip their lookup even when given
     * a different layerId.
     */
    public AgSupLayerForm layer = null;
    public AgSupDatasetForm dataset = null;
    public AgSupDatasourceForm datasource = null;

    public MessageContext getMessage() {
        return this.message;
    }

    /**
     * Returns 0 on success, or a negative code at the first failed step: -101 missing service,
     * -102 no layer, -103 no dataset, -104 no datasource, -10 connection error. The steps run in
     * this order because each lookup uses an id taken from the record before it.
     */
    public int init(Long layerId) {
        if ((this.agSupLayerService == null) || (this.agSupDatasetService == null)
                || (this.agSupDatasourceService == null)) {
            this.message.append("必须注入的对象为空,导入终止..\n");
            return -101;
        }
        if (this.layer == null) {
            this.layer = this.agSupLayerService.get(layerId);
            if (this.layer == null) {
                this.message.append("找不到对应的图层数据,导入终止\n");
                return -102;
            }
        }
        if (this.dataset == null) {
            this.dataset = this.agSupDatasetService.get(this.layer.getDatasetId());

            if (this.dataset == null) {
                this.message.append("找不到对应的数据集,导入终止\n");
                return -103;
            }
        }
        if (this.datasource == null) {
            this.datasource = this.agSupDatasourceService.get(this.dataset.getDatasourceId());

            if (this.datasource == null) {
                this.message.append("找不到对应的数据源,导入终止\n");
                return -104;
            }

        }
        if (this.seConnection == null) {
            try {
                // The stored password is decrypted with DESedeUtil before connecting; on failure
                // the message lists the connection settings with the password masked.
                this.seConnection = new SeConnection(this.datasource.getIp(), this.datasource.getGeoPort(), "sde",
                        this.datasource.getSysUser(), DESedeUtil.desDecrypt(this.datasource.getPassword()));
            } catch (SeException e) {
                this.message.append("创建SDE空间连接出错:" + e.getMessage() + ",导入终止\n");

                this.message.append("IP:" + this.datasource.getIp() + "\n");
                this.message.append("sdeport:" + this.datasource.getGeoPort() + "\n");
                this.message.append("sdedatabase:sde\n");
                this.message.append("sdeUser:" + this.datasource.getSysUser() + "\n");
                this.message.append("sdePassword:******\n");

                if (this.seConnection != null) {
                    try {
                        this.seConnection.close();
                    } catch (SeException e1) {
                        e1.printStackTrace();
                    }
                    this.seConnection = null;
                }
                return -10;
            }

        }

        return 0;
    }

    /**
     * values and colsType are parallel by index, and value i goes to column i, so colsType needs
     * at least values.size() entries; setOneCol's boolean result is ignored, so a rejected column
     * does not stop the later ones.
     */
    protected SeRow setRowValue(SeRow seRow, Vector<Integer> colsType, Vector<Object> values) {
        for (int i = 0; i < values.size(); ++i)
            setOneCol(seRow, i, colsType.get(i), values.get(i));

        return seRow;
    }

    /**
     * Returns false only when SDE rejects a value; parse exceptions from the numeric and date
     * cases propagate. Type codes 6, 9, 10, 12 and 13 write nothing and still return true.
     */
    protected boolean setOneCol(SeRow seRow, int pos, Integer colType, Object value) {
        int type = colType.intValue();
        try {
            String temp = null;
            switch (type) {
                case 3:
                    // Null or blank input becomes zero: null gives 0.0f and "2.5" gives 2.5f,
                    // while non-numeric text throws NumberFormatException.
                    temp = value == null ? "" : String.valueOf(value);
                    Float f = Float.valueOf(0.0F);
                    if (StringUtils.isNotBlank(temp)) {
                        f = Float.valueOf(temp);
                    }
                    seRow.setFloat(pos, f.floatValue());
                    break;
                case 4:
                    temp = value == null ? "" : String.valueOf(value);
                    Double d = Double.valueOf(0.0D);
                    if (StringUtils.isNotBlank(temp)) {
                        d = Double.valueOf(temp);
                    }
                    seRow.setDouble(pos, d.doubleValue());
                    break;
                // Codes 1 and 2 are handled the same way, and both are written through setInteger.
                case 1:
                    temp = value == null ? "" : String.valueOf(value);
                    Integer i = Integer.valueOf(0);
                    if (StringUtils.isNotBlank(temp)) {
                        i = Integer.valueOf(temp);
                    }
                    seRow.setInteger(pos, i.intValue());
                    break;
                case 2:
                    temp = value == null ? "" : String.valueOf(value);
                    Integer i2 = Integer.valueOf(0);
                    if (StringUtils.isNotBlank(temp)) {
                        i2 = Integer.valueOf(temp);
                    }
                    seRow.setInteger(pos, i2.intValue());
                    break;
                case 11:
                    temp = value == null ? "" : String.valueOf(value);
                    // Long column, with the same blank-to-zero rule as the other numeric cases.
                    Long l = Long.valueOf(0L);
                    if (StringUtils.isNotBlank(temp)) {
                        l = Long.valueOf(temp);
                    }
                    seRow.setLong(pos, l.longValue());
                    break;
                case 14:
                    try {
                        if (value == null)
                            temp = "";
                        else {
                            temp = String.valueOf(value);
                        }
                        // The text is encoded to GBK bytes and decoded again as GBK before it is
                        // written.
                        seRow.setNString(pos, new String(temp.getBytes("gbk"), "gbk"));
                    } catch (UnsupportedEncodingException e) {
                        // An encoding error is only printed: nothing is written to the column and
                        // the method still returns true.
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        if (value == null)
                            temp = "";
                        else {
                            temp = String.valueOf(value);
                        }
                        // Same handling as code 14, but written with setString instead of
                        // setNString.
                        seRow.setString(pos, new String(temp.getBytes("gbk"), "gbk"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                // The calendar starts at the current time and keeps it when value is neither Date
                // nor String. Strings with ':' use DateUtils' default patterns, and one that
                // none of them reads is thrown to the caller; others use "yyyy-MM-dd".
                case 7:
                    Calendar c = Calendar.getInstance();
                    if ((value instanceof Date)) {
                        c.setTime((Date) value);
                    } else if ((value instanceof String)) {
                        String timeStr = value.toString();
                        if (timeStr.contains(":"))
                            try {
                                c.setTime(DateUtils.stringToDate(timeStr));
                            } catch (ParseException e) {
                                throw new IllegalArgumentException(e);
                            }
                        else {
                            c.setTime(DateUtils.stringToDate(timeStr, "yyyy-MM-dd"));
                        }
                    }

                    seRow.setTime(pos, c);
                    break;
                case 8:
                    // value is cast directly, so anything other than an SeShape or null throws
                    // ClassCastException.
                    seRow.setShape(pos, (SeShape) value);
                    break;
                case 6:
                case 9:
                case 10:
                case 12:
                case 13:
            }

            return true;
        } catch (SeException e) {
            // Any SDE rejection inside the switch lands here; the message records the position,
            // type code and value, and the method returns false.
            this.message.append("set value Error pos = " + pos + " type=" + type + " value=" + value + "导入终止\n");
        }return false;
    }

    /**
     * Builds the shape in the layer's own coordinate reference from its text form; SDE errors from
     * either step reach the caller.
     */
    protected SeShape generateSeShape(SeLayer seLayer, String pointsValue) throws SeException {
        SeShape seShape = new SeShape(seLayer.getCoordRef());
        seShape.generateFromText(pointsValue);
        return seShape;
    }

    /**
     * Subclasses inject the services here; init returns -101 until all three are set.
     */
    protected void setAgSupDatasetService(IAgSupDatasetService agSupDatasetService) {
        this.agSupDatasetService = agSupDatasetService;
    }

    protected void setAgSupDatasourceService(IAgSupDatasourceService agSupDatasourceService) {
        this.agSupDatasourceService = agSupDatasourceService;
    }

    protected void setAgSupLayerService(IAgSupLayerService agSupLayerService) {
        this.agSupLayerService = agSupLayerService;
    }
}
