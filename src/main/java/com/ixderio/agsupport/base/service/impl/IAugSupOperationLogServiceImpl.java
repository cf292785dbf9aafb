/*
 * Stores operation-log entities and reads them back as per-code and per-entity statistics,
 * recent-log lists, an org tree of grouped counts, and paged detail rows. The two staticBy methods
 * each run one total query and four time-windowed count queries. These queries share HQL prefix
 * and suffix helpers, and the windowed maps are merged into the total query's DTOs by key. The
 * native-SQL methods append each filter together with its positional value, so placeholders and
 * values stay in the same order, and they map Object[] rows by column index. findPageBySql and
 * findLogBySql both turn each row's event code into a name through queryEventName and flatten a
 * CLOB detail column into a single string.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.ac.convert.AgSupOperationLogConvertor;
import com.ixderio.ads.org.sc.common.dao.AcAppDao;
import com.ixderio.agsupport.base.dao.AgSupEventCodeDao;
import com.ixderio.agsupport.base.dao.AgSupOperationLogDao;
import com.ixderio.agsupport.base.entity.AgSupEventCode;
import com.ixderio.agsupport.base.entity.AgSupOperationLog;
import com.ixderio.agsupport.base.service.IAugSupOperationLogService;
import com.ixderio.agsupport.base.web.datastat.form.AgOpusLogForm;
import com.ixderio.agsupport.base.web.datastat.form.EventCodeForm;
import com.ixderio.agsupport.base.web.form.AgSupOperationLogForm;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.EntityStatDTO;
import com.ixderio.agsupport.webservice.dto.EventCodeDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Clob;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PageRequest;

@Service
@Transactional
public class IAugSupOperationLogServiceImpl implements IAugSupOperationLogService {

    /**
     * Operation-log DAO, used for HQL finds and paging, for native SQL queries (including ones
     * that read the event-code table), and for batch execution.
     */
    @Autowired
    private AgSupOperationLogDao agSupOperLogDao;

    /**
     * Event-code DAO; statEventLog loads every code through it, and statEventLogByOrg runs its
     * per-row name lookup through it.
     */
    @Autowired
    private AgSupEventCodeDao agSupEventCodeDao;

    @Autowired
    private AcAppDao acAppDao;

    @Override
    public void delete(Long... ids) {
    }

    @Override
    public AgSupOperationLogForm get(Long id) {
        return null;
    }

    @Override
    public void save(AgSupOperationLogForm... forms) {
    }

    /**
     * Persists the given entity unchanged through the DAO's save; no fields are filled in or
     * checked here.
     */
    @Override
    public void log(AgSupOperationLog agSupOperLog) {
        agSupOperLogDao.save(agSupOperLog);
    }

    @Override
    public Page<AgSupOperationLogForm> search(Page<AgSupOperationLogForm> page,
                                              AgSupOperationLogForm form) {


        return null;
    }

    /**
     * Builds one StatDTO per event code that starts with eventCode, for example "A01" matching
     * "A01" and "A0105". The total query decides which codes appear. The four window maps then
     * fill in counts, and a code missing from a window gets 0. For example, totals
     * [("A01",10),("A02",3)] with today map {"A01":2} give A01 today=2 and A02 today=0. Each
     * window method reads the clock on its own, so the windows are based on slightly different
     * instants.
     */
    @Override
    public List<StatDTO> staticByAppEventCode(String eventCode) {
        //总数统计
        List<StatDTO> totalList = statTotalByAppEventCode(eventCode);
        //当天统计
        Map<String, Long> todayMap = statTodayByAppEventCode(eventCode);
        //最近一个月统计
        Map<String, Long> monthMap = statNearMonthByAppEventCode(eventCode);
        //最近六个月统计
        Map<String, Long> sixMonthMap = statNearSixMonthByAppEventCode(eventCode);
        //六个月之前统计
        Map<String, Long> beforeSixMonthMap = statBeforeSixMonthByAppEventCode(eventCode);
        // statTotalByAppEventCode always returns a list (possibly empty), so an empty result is
        // returned as is without touching the maps.
        if (totalList != null && totalList.size() > 0) {
            for (StatDTO dto : totalList) {
                // A code with no rows in a window is absent from that map; the null check makes it
                // 0 instead of unboxing null into the long setter.
                dto.setTodayCount(todayMap.get(dto.getEventCode()) == null ? 0 : todayMap.get(dto.getEventCode()));
                dto.setMonthCount(monthMap.get(dto.getEventCode()) == null ? 0 : monthMap.get(dto.getEventCode()));
                dto.setSixMonthCount(sixMonthMap.get(dto.getEventCode()) == null ? 0 : sixMonthMap.get(dto.getEventCode()));
                dto.setBeforeSixMonthCount(beforeSixMonthMap.get(dto.getEventCode()) == null ? 0 : beforeSixMonthMap.get(dto.getEventCode()));
            }
            return totalList;
        }
        return totalList;
    }

    /**
     * 六个月之前统计
     */
    private Map<String, Long> statBeforeSixMonthByAppEventCode(String eventCode) {
        // Parameters must be added in placeholder order: first the prefix pattern for the like,
        // then the cutoff date for operationTime.
        StringBuffer hql = getStatHql();
        List<Object> values = new ArrayList<>();
        values.add(eventCode + "%");
        //时间条件
        hql.append(" and ps.operationTime < ?");
        Calendar c = Calendar.getInstance();
        // Calendar.add clamps the day of month, so running on 31 August gives a cutoff on the last
        // day of February at the same time of day.
        c.add(Calendar.MONTH, -6);
        Date endDate = c.getTime();
        values.add(endDate);
        // The group-by/order-by suffix must come after every where condition, so it is appended
        // last.
        hql.append(this.getStatGrouphql());
        List<Object[]> eventCodeList = agSupOperLogDao.find(hql.toString(), values);
        Map<String, Long> beforeSixMonthMap = new HashMap<>();
        if (eventCodeList != null && eventCodeList.size() > 0) {
            for (Object[] monthevent : eventCodeList) {
                System.out.println(monthevent[0]);
                System.out.println(monthevent[1]);
                // Key is the event code text and value is the count parsed from its string form;
                // this works whatever numeric type the count column comes back as.
                beforeSixMonthMap.put(monthevent[0].toString(), Long.valueOf(monthevent[1].toString()));
            }
            return beforeSixMonthMap;
        }
        return beforeSixMonthMap;
    }

    /**
     * 最近六个月统计
     */
    private Map<String, Long> statNearSixMonthByAppEventCode(String eventCode) {
        // Rows from six months ago up to now, both ends inclusive because of between; a row
        // exactly at the lower bound is counted here, not in the before-six-months window.
        StringBuffer hql = getStatHql();
        List<Object> values = new ArrayList<>();
        values.add(eventCode + "%");
        //时间条件
        hql.append(" and ps.operationTime between ? and ?");
        Calendar c = Calendar.getInstance();
        // endDate must be read before c.add changes the calendar; reading it afterwards would
        // collapse the window to zero length.
        Date endDate = c.getTime();
        c.add(Calendar.MONTH, -6);
        Date beginDate = c.getTime();

        // beginDate is added before endDate to match the order of "between ? and ?".
        values.add(beginDate);
        values.add(endDate);
        hql.append(this.getStatGrouphql());
        List<Object[]> eventCodeList = agSupOperLogDao.find(hql.toString(), values);
        Map<String, Long> sixMonthMap = new HashMap<>();
        if (eventCodeList != null && eventCodeList.size() > 0) {
            for (Object[] monthevent : eventCodeList) {
                System.out.println(monthevent[0]);
                System.out.println(monthevent[1]);
                sixMonthMap.put(monthevent[0].toString(), Long.valueOf(monthevent[1].toString()));
            }
            return sixMonthMap;
        }
        return sixMonthMap;
    }

    /**
     * 统计最近一月
     */
    private Map<String, Long> statNearMonthByAppEventCode(String eventCode) {
        // Same query shape as the six-month window, but it starts one calendar month back, so this
        // count is a subset of the six-month count.
        StringBuffer hql = getStatHql();
        List<Object> values = new ArrayList<>();
        values.add(eventCode + "%");
        //时间条件
        hql.append(" and ps.operationTime between ? and ?");
        Calendar c = Calendar.getInstance();
        Date endDate = c.getTime();
        // For example, running on 31 March clamps the start to the last day of February at the
        // current time of day.
        c.add(Calendar.MONTH, -1);
        Date beginDate = c.getTime();

        values.add(beginDate);
        values.add(endDate);
        hql.append(this.getStatGrouphql());
        List<Object[]> eventCodeList = agSupOperLogDao.find(hql.toString(), values);
        Map<String, Long> monthMap = new HashMap<>();
        if (eventCodeList != null && eventCodeList.size() > 0) {
            for (Object[] monthevent : eventCodeList) {
                System.out.println(monthevent[0]);
                System.out.println(monthevent[1]);
                monthMap.put(monthevent[0].toString(), Long.valueOf(monthevent[1].toString()));
            }
            return monthMap;
        }
        return monthMap;
    }

    /**
     * 当天统计
     */
    private Map<String, Long> statTodayByAppEventCode(String eventCode) {
        // Counts from local midnight of the current day (in the default time zone used by
        // Calendar.getInstance) up to the current instant.
        StringBuffer hql = getStatHql();
        List<Object> values = new ArrayList<>();
        values.add(eventCode + "%");
        //时间条件
        hql.append(" and ps.operationTime between ? and ?");
        Calendar c = Calendar.getInstance();
        Date endDate = c.getTime();
        // Hour, minute and second are reset on the same calendar after endDate has been captured,
        // so beginDate falls on the same date as endDate.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        Date beginDate = c.getTime();
        values.add(beginDate);
        values.add(endDate);
        hql.append(this.getStatGrouphql());
        List<Object[]> eventCodeList = agSupOperLogDao.find(hql.toString(), values);
        Map<String, Long> todayMap = new HashMap<>();
        if (eventCodeList != null && eventCodeList.size() > 0) {
            for (Object[] todayevent : eventCodeList) {
                System.out.println(todayevent[0]);
                System.out.println(todayevent[1]);
                todayMap.put(todayevent[0].toString(), Long.valueOf(todayevent[1].toString()));
            }
            return todayMap;
        }
        return todayMap;
    }

    /**
     * 总数统计
     */
    private List<StatDTO> statTotalByAppEventCode(String eventCode) {
        // No time condition here, so each count covers every matching row ever logged; these rows
        // define the codes, and their order, in the final result.
        StringBuffer hql = getStatHql();
        List<Object> values = new ArrayList<>();
        values.add(eventCode + "%");
        hql.append(this.getStatGrouphql());
        List<Object[]> eventCodeList = agSupOperLogDao.find(hql.toString(), values);
        List<StatDTO> statList = new ArrayList<>();
        if (eventCodeList != null && eventCodeList.size() > 0) {
            for (Object[] todayevent : eventCodeList) {
                StatDTO dto = new StatDTO();
                // Each grouped row is [eventCode, count(*)] because of the select list in
                // getStatHql.
                dto.setEventCode(todayevent[0].toString());
                dto.setTotalCount(Long.valueOf(todayevent[1].toString()));
                statList.add(dto);
            }
            return statList;
        }
        return statList;
    }

    /**
     * Per-entity version of staticByAppEventCode. The event code must match exactly (no prefix)
     * and the entity property must equal the given value, and the results are grouped by entityId.
     * Window maps are keyed by the entityId text, and each DTO looks up its own id converted with
     * String.valueOf, so an entity with id 42 reads the key "42".
     */
    @Override
    public List<EntityStatDTO> staticByEventCodeAndEntity(String eventCode, String entity) {

        //总数统计
        List<EntityStatDTO> totalList = statTotalByEventCodeAndEntity(eventCode, entity);
        //当天统计
        Map<String, Long> todayMap = statTodayByEventCodeAndEntity(eventCode, entity);
        //最近一个月统计
        Map<String, Long> monthMap = statNearMonthByAppEventCodeAndEntity(eventCode, entity);
        //最近六个月统计
        Map<String, Long> sixMonthMap = statNearSixMonthByAppEventCodeAndEntity(eventCode, entity);
        //六个月之前统计
        Map<String, Long> beforeSixMonthMap = statBeforeSixMonthByAppEventCodeAndEntity(eventCode, entity);
        // statTotalByEventCodeAndEntity never returns null, so an empty list goes straight back.
        if (totalList != null && totalList.size() > 0) {
            for (EntityStatDTO dto : totalList) {
                // Turns the Long id into the same decimal text the window methods stored with
                // toString, so the map lookups line up.
                String entityKey = String.valueOf(dto.getEntityId());
                dto.setTodayCount(todayMap.get(entityKey) == null ? 0 : todayMap.get(entityKey));
                dto.setMonthCount(monthMap.get(entityKey) == null ? 0 : monthMap.get(entityKey));
                dto.setSixMonthCount(sixMonthMap.get(entityKey) == null ? 0 : sixMonthMap.get(entityKey));
                dto.setBeforeSixMonthCount(beforeSixMonthMap.get(entityKey) == null ? 0 : beforeSixMonthMap.get(entityKey));
            }
            return totalList;
        }
        return totalList;
    }

    /**
     * 六个月之前统计
     */
    private Map<String, Long> statBeforeSixMonthByAppEventCodeAndEntity(String eventCode, String entity) {
        // Parameter order for all entity queries: exact event code, entity, then the time values
        // for whatever time condition follows.
        StringBuffer hql = getEntityStatHql();
        List<Object> values = new ArrayList<>();
        values.add(eventCode);
        // Filters on the entity property while grouping by entityId; both come from the same log
        // row.
        hql.append(" and ps.entity = ? ");
        values.add(entity);
        //时间条件
        hql.append(" and ps.operationTime < ?");
        Calendar c = Calendar.getInstance();
        // Cutoff is six months before now; rows strictly earlier are counted, and the boundary
        // instant belongs to the six-month window.
        c.add(Calendar.MONTH, -6);
        Date endDate = c.getTime();
        values.add(endDate);
        hql.append(this.getEntityStatGrouphql());
        List<Object[]> eventCodeList = agSupOperLogDao.find(hql.toString(), values);
        Map<String, Long> beforeSixMonthMap = new HashMap<>();
        if (eventCodeList != null && eventCodeList.size() > 0) {
            for (Object[] monthevent : eventCodeList) {
                beforeSixMonthMap.put(monthevent[0].toString(), Long.valueOf(monthevent[1].toString()));
            }
            return beforeSixMonthMap;
        }
        return beforeSixMonthMap;
    }

    /**
     * 最近六个月统计
     */
    private Map<String, Long> statNearSixMonthByAppEventCodeAndEntity(String eventCode, String entity) {
        // Window from six months ago to now, inclusive, keyed by entityId text.
        StringBuffer hql = getEntityStatHql();
        List<Object> values = new ArrayList<>();
        values.add(eventCode);
        hql.append(" and ps.entity = ? ");
        values.add(entity);
        //时间条件
        hql.append(" and ps.operationTime between ? and ?");
        Calendar c = Calendar.getInstance();
        // The end is captured before the calendar is moved back, as in the per-code variant.
        Date endDate = c.getTime();
        c.add(Calendar.MONTH, -6);
        Date beginDate = c.getTime();

        values.add(beginDate);
        values.add(endDate);
        hql.append(this.getEntityStatGrouphql());
        List<Object[]> eventCodeList = agSupOperLogDao.find(hql.toString(), values);
        Map<String, Long> sixMonthMap = new HashMap<>();
        if (eventCodeList != null && eventCodeList.size() > 0) {
            for (Object[] monthevent : eventCodeList) {
                sixMonthMap.put(monthevent[0].toString(), Long.valueOf(monthevent[1].toString()));
            }
            return sixMonthMap;
        }
        return sixMonthMap;
    }

    /**
     * 统计最近一月
     */
    private Map<String, Long> statNearMonthByAppEventCodeAndEntity(String eventCode, String entity) {
        // One-month window per entityId; it is contained in the six-month window.
        StringBuffer hql = getEntityStatHql();
        List<Object> values = new ArrayList<>();
        values.add(eventCode);
        hql.append(" and ps.entity = ? ");
        values.add(entity);
        //时间条件
        hql.append(" and ps.operationTime between ? and ?");
        Calendar c = Calendar.getInstance();
        Date endDate = c.getTime();
        c.add(Calendar.MONTH, -1);
        Date beginDate = c.getTime();
        values.add(beginDate);
        values.add(endDate);
        hql.append(this.getEntityStatGrouphql());
        List<Object[]> eventCodeList = agSupOperLogDao.find(hql.toString(), values);
        Map<String, Long> monthMap = new HashMap<>();
        if (eventCodeList != null && eventCodeList.size() > 0) {
            for (Object[] monthevent : eventCodeList) {
                monthMap.put(monthevent[0].toString(), Long.valueOf(monthevent[1].toString()));
            }
            return monthMap;
        }
        return monthMap;
    }


    /**
     * 当天统计
     */
    private Map<String, Long> statTodayByEventCodeAndEntity(String eventCode, String entity) {
        // Counts per entityId from local midnight to now.
        StringBuffer hql = getEntityStatHql();
        List<Object> values = new ArrayList<>();
        values.add(eventCode);
        hql.append(" and ps.entity = ? ");
        values.add(entity);

        //时间条件
        hql.append(" and ps.operationTime between ? and ?");
        Calendar c = Calendar.getInstance();
        Date endDate = c.getTime();
        // The calendar is reset to midnight after endDate has been taken, so the window covers the
        // current day so far.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        Date beginDate = c.getTime();
        values.add(beginDate);
        values.add(endDate);
        hql.append(this.getEntityStatGrouphql());
        List<Object[]> eventCodeList = agSupOperLogDao.find(hql.toString(), values);
        Map<String, Long> todayMap = new HashMap<>();
        if (eventCodeList != null && eventCodeList.size() > 0) {
            for (Object[] todayevent : eventCodeList) {
                todayMap.put(todayevent[0].toString(), Long.valueOf(todayevent[1].toString()));
            }
            return todayMap;
        }
        return todayMap;
    }

    /**
     * 总数统计
     */
    private List<EntityStatDTO> statTotalByEventCodeAndEntity(String eventCode, String entity) {
        // Total per entityId with no time limit; its rows decide which entities the caller
        // reports.
        StringBuffer hql = getEntityStatHql();
        List<Object> values = new ArrayList<>();
        values.add(eventCode);
        hql.append(" and ps.entity = ? ");
        values.add(entity);
        hql.append(this.getEntityStatGrouphql());
        List<Object[]> eventCodeList = agSupOperLogDao.find(hql.toString(), values);
        List<EntityStatDTO> statList = new ArrayList<>();
        if (eventCodeList != null && eventCodeList.size() > 0) {
            for (Object[] todayevent : eventCodeList) {
                EntityStatDTO dto = new EntityStatDTO();
                // Each grouped entityId must be non-null and numeric, because it is parsed back
                // into a Long from its text.
                dto.setEntityId(Long.valueOf(todayevent[0].toString()));
                dto.setTotalCount(Long.valueOf(todayevent[1].toString()));
                statList.add(dto);
            }
            return statList;
        }
        return statList;
    }

    /**
     * Returns the newest logs first, with a page size of 20, for event codes that contain
     * eventCode anywhere, not just as a prefix. The convertor turns the page's entities into
     * LogDTOs.
     */
    @Override
    public List<LogDTO> getLastLogsByAppEventCode(String eventCode) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPageSize(20);

        List<Object> values = new ArrayList<>();
        StringBuffer hql = new StringBuffer("from AgSupOperationLog ps where 1=1 ");
        hql.append(" and ps.eventCode like ? ");
        // The surrounding % wildcards make this a substring match, so "01" also matches codes such
        // as "A01B".
        values.add("%" + eventCode + "%");
        hql.append(" order by ps.operationTime desc");
        Page<AgSupOperationLog> page = agSupOperLogDao.findPage(pageRequest, hql.toString(), values);
        return AgSupOperationLogConvertor.converVoListToDTOList(page.getResult());
    }

    /**
     * Returns every log whose code contains eventCode and whose id is greater than the given id.
     * No ordering or limit is added, so row order and size are whatever the DAO's find returns.
     */
    @Override
    public List<LogDTO> getLastLogsByAppEventCodeAndId(String eventCode, Long id) {
        StringBuffer hql = new StringBuffer("from AgSupOperationLog ps where 1=1 ");
        List<Object> values = new ArrayList<>();
        hql.append(" and ps.eventCode like ? ");
        values.add("%" + eventCode + "%");
        hql.append(" and ps.id > ?");
        values.add(id);
        List<AgSupOperationLog> list = agSupOperLogDao.find(hql.toString(), values);
        return AgSupOperationLogConvertor.converVoListToDTOList(list);
    }

    /**
     * A new buffer is built on each call, so every stat method can append its own conditions
     * without affecting the others. The first placeholder is the prefix pattern for the event
     * code.
     */
    private StringBuffer getStatHql() {
        StringBuffer hql = new StringBuffer(
                "select ps.eventCode,count(*) from AgSupOperationLog ps where ps.eventCode like ? ");
        return hql;
    }

    /**
     * Grouping by event code yields one row per code; the ascending order fixes the order of the
     * DTOs in totalList.
     */
    private StringBuffer getStatGrouphql() {
        return new StringBuffer(" group by ps.eventCode order by ps.eventCode asc ");
    }

    /**
     * Unlike getStatHql, this uses an exact match on the event code and selects entityId as the
     * grouped key.
     */
    private StringBuffer getEntityStatHql() {
        StringBuffer hql = new StringBuffer(
                "select ps.entityId,count(*) from AgSupOperationLog ps where ps.eventCode = ? ");
        return hql;
    }

    /**
     * One row per entityId, in ascending entityId order.
     */
    private StringBuffer getEntityStatGrouphql() {
        return new StringBuffer(" group by ps.entityId order by ps.entityId asc ");
    }

    /**
     * Counts logs per event code with native SQL, adding a condition only when its argument is
     * non-null. The time range applies only when both dates are given; passing one date alone adds
     * no time filter. Each row is enriched with the name and app code from the event-code table.
     */
    @Override
    public List<EventCodeDTO> statEventLog(String appCode, Date beginDate, Date endDate, String ip, Long userId) {
        // The fixed "1=1" lets every optional condition start with " and " whatever subset is
        // used.
        StringBuffer sql = new StringBuffer("select ps.event_Code,count(*) from Ag_Sup_Operation_Log ps where 1=1  ");
        List<Object> values = new ArrayList<>();
        //添加应用编码条件
        if (appCode != null) {
            sql.append(" and ps.event_Code like ?");
            values.add(appCode + "%");
        }
        //添加ip条件
        if (ip != null) {
            sql.append(" and ps.operation_Ip = ?");
            values.add(ip);
        }
        //添加登陆人员编号条件
        if (userId != null) {
            sql.append(" and ps.operation_User_Id = ?");
            values.add(userId);
        }
        //添加时间条件
        if (beginDate != null && endDate != null) {
            sql.append(" and ps.operation_Time between ? and ?");
            values.add(beginDate);
            values.add(endDate);
        }
        sql.append(" group by ps.event_Code order by ps.event_Code asc ");
        SQLQuery query = agSupOperLogDao.createSQLQuery(sql.toString());
        // Values were added in the same order their placeholders were appended, so index i binds
        // the i-th "?" (zero-based positional binding).
        for (int i = 0; i < values.size(); i++) {
            query.setParameter(i, values.get(i));
        }
        List<Object[]> eventCodeList = query.list();
        // The whole event-code table is loaded once and indexed by code, so each result row needs
        // no extra query. If two codes share a value, the later one overwrites the earlier one.
        List<AgSupEventCode> codeList = agSupEventCodeDao.getAll();
        Map<String, AgSupEventCode> codeMap = new HashMap<>();
        if (codeList != null && codeList.size() > 0) {
            for (AgSupEventCode code : codeList) {
                codeMap.put(code.getEventCode(), code);
            }
        }
        List<EventCodeDTO> statList = new ArrayList<>();
        if (eventCodeList != null && eventCodeList.size() > 0) {
            for (Object[] todayevent : eventCodeList) {
                EventCodeDTO dto = new EventCodeDTO();
                dto.setEventCode(todayevent[0].toString());
                dto.setCount(Long.valueOf(todayevent[1].toString()));
                // Codes absent from the event-code table still produce a DTO, but without a name
                // or app event code.
                if (codeMap.get(todayevent[0].toString()) != null) {
                    dto.setEventName(codeMap.get(todayevent[0].toString()).getEventName());
                    dto.setAppEventCode(codeMap.get(todayevent[0].toString()).getAppEventCode());
                }
                statList.add(dto);

            }
            return statList;
        }
        return statList;
    }

    /**
     * Builds a two-level tree: a parent node for the app (level 1, expanded) and leaf children
     * (level 2). Each child counts logs with the same org, code, user, IP and exact operation
     * time. Date strings are parsed as yyyy-mm-dd; begin is exclusive and end is inclusive of that
     * day's midnight, so an endDate only admits rows up to the very start of that day.
     */
    @Override
    public EventCodeForm statEventLogByOrg(AppCodeDTO appCodeDTO, String beginDate, String endDate, String ip, Long userId) {
        EventCodeForm parentEventCode = new EventCodeForm();
        //查询同事事件编码对应的下级
        String appCode = appCodeDTO.getAppEventCode();
        List<EventCodeForm> childList = new ArrayList<EventCodeForm>();
        List<Object> values = new ArrayList<>();
        // Grouping includes the full OPERATION_TIME, so two logs that differ only by timestamp
        // become separate children, each usually with count 1.
        StringBuffer sql = new StringBuffer("select count(*) as count,OPERATION_ORG_NAME as orgName,EVENT_CODE as eventCode,OPERATION_USER_NAME as operationUserName," +
                "OPERATION_IP as operationIp,OPERATION_TIME as operationTime from ag_sup_operation_log where 1=1 ");
        if (appCode != null) {
            sql.append(" and EVENT_CODE like ? ");
            values.add(appCode + "%");
        }
        if (ip != null) {
            sql.append(" and OPERATION_IP = ? ");
            values.add(ip);
        }
        if (userId != null) {
            sql.append(" and OPERATION_USER_ID = ? ");
            values.add(userId);
        }
        if (StringUtils.isNotBlank(beginDate)) {
            sql.append(" and OPERATION_TIME > to_date(?,'yyyy-mm-dd') ");
            values.add(beginDate);
        }
        if (StringUtils.isNotBlank(endDate)) {
            sql.append(" and OPERATION_TIME <= to_date(?,'yyyy-mm-dd') ");
            values.add(endDate);
        }
        sql.append(" group by OPERATION_ORG_NAME,EVENT_CODE,OPERATION_USER_NAME,OPERATION_IP,OPERATION_TIME");
        Query query = agSupOperLogDao.createSQLQuery(sql + "");
        for (int i = 0; i < values.size(); i++) {
            query.setParameter(i, values.get(i));
        }
        List list = query.list();
        Long countNum = 0L;
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Column order follows the select list: count, org name, event code, user name,
                // IP, time. Each of these must be non-null, because toString is called on it.
                Object[] obj = (Object[]) iterator.next();
                Long count = Long.parseLong(obj[0].toString());
                String orgName = obj[1].toString();
                String eventCode = obj[2].toString();
                String operationUserName = obj[3].toString();
                String operationIp = obj[4].toString();
                String operationTime = obj[5].toString();
                if (StringUtils.isNotBlank(operationTime)) {
                    // Keeps the first ten characters of the timestamp text, which is the date part
                    // when the database returns a yyyy-mm-dd prefix; the text must be at least ten
                    // characters long.
                    operationTime = operationTime.substring(0, 10);
                }
                EventCodeForm eventCodeForm = new EventCodeForm();
                eventCodeForm.setCount(count);
                // One lookup per grouped row, using a prefix match; if several names match, the
                // loop keeps the last one returned.
                String eventSql = "select EVENT_NAME from AG_SUP_EVENT_CODE where EVENT_CODE like ?";
                Query queryEvent = agSupEventCodeDao.createSQLQuery(eventSql);
                queryEvent.setParameter(0, eventCode + "%");
                List eventList = queryEvent.list();
                if (eventList != null && eventList.size() > 0) {
                    Iterator eventIt = eventList.iterator();
                    while (eventIt.hasNext()) {
                        String eventName = eventIt.next().toString();
                        eventCodeForm.setEventName(eventName);
                    }
                    // These setters, the running total and the child add all sit inside the name
                    // check, so a row whose code has no event-code entry is dropped and its count
                    // is excluded from the parent.
                    eventCodeForm.setEventCode(eventCode);
                    eventCodeForm.setOperationUserName(operationUserName);
                    eventCodeForm.setOperationIp(operationIp);
                    eventCodeForm.setOperationTime(operationTime);
                    eventCodeForm.setLevel("2");
                    eventCodeForm.setLeaf(true);
                    // The parent total is the sum of the counts of the rows kept; rows with a zero
                    // count add nothing and are not added as children.
                    countNum = countNum + count;
                    if (count != 0) {
                        childList.add(eventCodeForm);
                    }
                }
            }
            // Only set when the query returned rows; otherwise the parent count is left as the
            // form created it.
            parentEventCode.setCount(countNum);
        }
        // Parent identity and labels come from the app DTO, while its children and total come from
        // the query above.
        parentEventCode.setId(appCodeDTO.getId());
        parentEventCode.setEventName(appCodeDTO.getAppName());
        parentEventCode.setText(appCodeDTO.getAppName());
        parentEventCode.setAppEventCode(appCodeDTO.getAppEventCode());
        parentEventCode.setChildren(childList);
        parentEventCode.setLevel("1");
        parentEventCode.setLeaf(false);
        parentEventCode.setExpanded(true);
        return parentEventCode;
    }

    @Override
    public List<String> queryModuleByAppCode(String appEventCode) {
        List<String> listStr = new ArrayList<String>();
        // The subquery maps the app code to all event codes registered under it in the event-code
        // table, and distinct removes repeated module names across those codes.
        String sql = "select distinct OPERATION_MODULE_NAME as moduleName from ag_sup_operation_log where EVENT_CODE in (select EVENT_CODE from AG_SUP_EVENT_CODE where APP_EVENT_CODE=?)";
        Query query = agSupOperLogDao.createSQLQuery(sql);
        query.setParameter(0, appEventCode);
        List list = query.list();
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Each row is a single scalar column, so the element itself is the module name.
                String moduleName = it.next().toString();
                listStr.add(moduleName);
            }
            return listStr;
        }

        return listStr;
    }

    /**
     * Runs caller-supplied SQL twice: wrapped in a count(*) for the total, and wrapped in ROWNUM
     * paging for the page rows. The inner SQL must expose the eleven columns named in the outer
     * select. For example, with pageNo 3 and pageSize 10, startIndex is 20 and endIndex is 30, so
     * rows 21 to 30 are returned.
     */
    @Override
    public Page<AgOpusLogForm> findPageBySql(Page<AgOpusLogForm> page, String sql) {
        Assert.notNull(page, "page不能为空");

        // count查询
        StringBuffer totalSQL = new StringBuffer(" SELECT count(*) as count FROM ( ");
        totalSQL.append(sql);
        totalSQL.append(" ) totalTable ");
        Query query1 = agSupOperLogDao.createSQLQuery(totalSQL.toString());
        List list1 = query1.list();
        if (list1 != null && list1.size() > 0) {
            Iterator it1 = list1.iterator();
            while (it1.hasNext()) {
                String countStr = it1.next().toString();
                int count = Integer.parseInt(countStr);
                // The count query yields one row, and its value becomes the page's total item
                // count.
                page.setTotalItems(count);
            }
        } else {
            page.setTotalItems(0L);
        }
        // 分页查询参数
        int pageSize = page.getPageSize();
        // pageNo is one-based here; pageNo 1 gives startIndex 0.
        int startIndex = (page.getPageNo() - 1) * pageSize;
        int endIndex = startIndex + pageSize;
        // 分页查询
        StringBuffer paginationSQL = new StringBuffer(" SELECT ID,OPERATION_TIME,OPERATION_IP,OPERATION_ORG_NAME,OPERATION_POSITION_NAME," +
                "OPERATION_USER_NAME,OPERATION_MODULE_NAME,APP_NAME,OWN_APP_NAME,EVENT_CODE,OPERATION_DETAIL FROM ( ");
        paginationSQL.append(" SELECT temp.* ,ROWNUM num FROM ( ");
        paginationSQL.append(sql);
        // ROWNUM is capped inside the subquery and the lower bound is applied outside on the
        // aliased num, because a direct "ROWNUM > n" condition never matches any row.
        paginationSQL.append(" ) temp where ROWNUM <= " + endIndex);
        paginationSQL.append(" ) WHERE num > " + startIndex);
        List<AgOpusLogForm> list = new ArrayList<AgOpusLogForm>();
        Query query2 = agSupOperLogDao.createSQLQuery(paginationSQL.toString());
        List list2 = query2.list();
        if (list2 != null && list2.size() > 0) {
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                AgOpusLogForm agOpusLogForm = new AgOpusLogForm();
                Object[] obj2 = (Object[]) it2.next();
                AgOpusLogForm vo = new AgOpusLogForm();
                // A null ID becomes 0 rather than failing the parse.
                agOpusLogForm.setId(Long.parseLong(obj2[0] == null ? "0" : obj2[0].toString()));
                String operationTime = obj2[1] == null ? "" : obj2[1].toString();
                if (StringUtils.isNotBlank(operationTime)) {
                    operationTime = operationTime.substring(0, 10);
                    agOpusLogForm.setOperationTime(operationTime);
                }
                agOpusLogForm.setOperationIp(obj2[2] == null ? "" : obj2[2].toString());
                agOpusLogForm.setOperationOrgName(obj2[3] == null ? "" : obj2[3].toString());
                agOpusLogForm.setOperationPositionName(obj2[4] == null ? "" : obj2[4].toString());
                agOpusLogForm.setOperationUserName(obj2[5] == null ? "" : obj2[5].toString());
                agOpusLogForm.setOperationModuleName(obj2[6] == null ? "" : obj2[6].toString());
                agOpusLogForm.setAppName(obj2[7] == null ? "" : obj2[7].toString());
                agOpusLogForm.setOwnAppName(obj2[8] == null ? "" : obj2[8].toString());
                String eventCode = obj2[9] == null ? "" : obj2[9].toString();
                // The operation field holds the event name resolved by queryEventName, not the raw
                // code.
                agOpusLogForm.setOperation(queryEventName(eventCode));
                Clob clob = null;
                // The detail column is read only when it is present; otherwise clob stays null and
                // the form gets no detail.
                if (obj2[10] != null && !"".equals(obj2[10])) {
                    clob = (Clob) obj2[10];
                }
                Reader is = null;
                try {
                    if (clob != null) {
                        is = clob.getCharacterStream();
                        //得到流
                        BufferedReader br = new BufferedReader(is);
                        String operationDetail = "";
                        String sTemp = null;
                        sTemp = br.readLine();
                        while (sTemp != null) {
                            // Lines are joined with no separator, so line breaks in the stored
                            // detail are removed.
                            operationDetail += sTemp;
                            sTemp = br.readLine();
                        }
                        agOpusLogForm.setOperationDetail(operationDetail);
                    }

                } catch (Exception e) {
                    // A read failure is printed, and the row is still added, just without its
                    // detail.
                    e.printStackTrace();
                } finally {
                    // The character stream is closed in finally whether or not the read succeeded.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                list.add(agOpusLogForm);
            }
        }
        // The page carries only the mapped rows of the requested slice; the total was set earlier
        // by the count query.
        page.setResult(list);
        return page;
    }

    @Override
    public List<AgOpusLogForm> findLogBySql(String sql) {
        // Runs the caller's SQL without paging. Its result must have the same eleven columns, in
        // the same order, as the paging query.
        Query query = agSupOperLogDao.createSQLQuery(sql);
        List<AgOpusLogForm> listForm = new ArrayList<AgOpusLogForm>();
        List list = query.list();
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AgOpusLogForm agOpusLogForm = new AgOpusLogForm();
                Object[] obj = (Object[]) it.next();
                agOpusLogForm.setId(Long.parseLong(obj[0] == null ? "0" : obj[0].toString()));
                String operationTime = obj[1] == null ? "" : obj[1].toString();
                if (StringUtils.isNotBlank(operationTime)) {
                    operationTime = operationTime.substring(0, 10);
                    agOpusLogForm.setOperationTime(operationTime);
                }
                agOpusLogForm.setOperationIp(obj[2] == null ? "" : obj[2].toString());
                agOpusLogForm.setOperationOrgName(obj[3] == null ? "" : obj[3].toString());
                agOpusLogForm.setOperationPositionName(obj[4] == null ? "" : obj[4].toString());
                agOpusLogForm.setOperationUserName(obj[5] == null ? "" : obj[5].toString());
                agOpusLogForm.setOperationModuleName(obj[6] == null ? "" : obj[6].toString());
                agOpusLogForm.setAppName(obj[7] == null ? "" : obj[7].toString());
                agOpusLogForm.setOwnAppName(obj[8] == null ? "" : obj[8].toString());
                String eventCode = obj[9] == null ? "" : obj[9].toString();
                agOpusLogForm.setOperation(queryEventName(eventCode));
                // There is no null check before the cast; a null detail makes getCharacterStream
                // fail inside the try, so the exception is printed and the row is still added
                // without detail.
                Clob clob = (Clob) obj[10];
                Reader is = null;
                try {
                    is = clob.getCharacterStream();
                    //得到流
                    BufferedReader br = new BufferedReader(is);
                    String operationDetail = "";
                    String sTemp = null;
                    sTemp = br.readLine();
                    while (sTemp != null) {
                        // As in findPageBySql, lines are joined without separators.
                        operationDetail += sTemp;
                        sTemp = br.readLine();
                    }
                    agOpusLogForm.setOperationDetail(operationDetail);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                listForm.add(agOpusLogForm);
            }
            return listForm;
        }
        return listForm;
    }

    /**
     * Returns an event name whose code contains eventCode anywhere, using the log DAO to run
     * native SQL on the event-code table. When several codes match, the last row returned wins;
     * when none match, the empty starting value is returned.
     */
    public String queryEventName(String eventCode) {
        String eventName = "";
        String sql = "select event_name from AG_SUP_EVENT_CODE where event_code like ?";
        Query query = agSupOperLogDao.createSQLQuery(sql);
        query.setParameter(0, "%" + eventCode + "%");
        List list = query.list();
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                eventName = it.next().toString();
            }
            return eventName;
        }
        return eventName;
    }

    @Override
    public void deleteLogByHql(String hql, String id) {
        // The caller's HQL must have exactly one positional parameter, which receives id parsed as
        // a long; a non-numeric id throws NumberFormatException before anything runs.
        this.agSupOperLogDao.batchExecute(hql, new Object[]{Long.parseLong(id)});
    }

}
