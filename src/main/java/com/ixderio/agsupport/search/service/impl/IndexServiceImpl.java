/*
 * Builds Lucene indexes for configured search topics and merges them into combined indexes for
 * searching. Each topic is read either from a database table through a JdbcTemplate or, for layers
 * of type "11", from a REST query endpoint in id batches. Every record becomes one document in a
 * data index under path/index/data/<topicCode>; for database-type topics it also becomes one
 * document in a word index under path/index/word/<topicCode>. mergingAllIndex then folds the
 * per-topic directories into the "all" directories, re-initialises segmentation and reloads the
 * shared keyWordMap, so merging must follow per-topic indexing. The injected ChineseWordAnalyzer
 * is shared, and its tokenizer is swapped for each topic before that topic's writer is created.
 */
package com.ixderio.agsupport.search.service.impl;

import com.ixderio.agserver.onlineservice.utils.UrlPrivaryUtil;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.utils.ReadUrlUtil;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.search.DataSourceFactory;
import com.ixderio.agsupport.search.common.CacheDataListener;
import com.ixderio.agsupport.search.common.GeometryUtils;
import com.ixderio.agsupport.search.common.MultiPointsUtil;
import com.ixderio.agsupport.search.lucene.analysis.cn.ChineseWordAnalyzer;
import com.ixderio.agsupport.search.lucene.analysis.cn.ChineseWordTokenizer;
import com.ixderio.agsupport.search.lucene.word.IndexSearchWordTokenizerEx;
import com.ixderio.agsupport.search.lucene.word.SearchWordAnalyzer;
import com.ixderio.agsupport.search.manager.SearchTopicFieldManager;
import com.ixderio.agsupport.search.manager.SearchTopicManager;
import com.ixderio.agsupport.search.sde.manager.SdeSearchManager;
import com.ixderio.agsupport.search.service.IAgServerSearchTopicService;
import com.ixderio.agsupport.search.service.IndexService;
import com.ixderio.agsupport.search.tools.SearchConfigParameter;
import com.ixderio.agsupport.search.tools.SearchConfigPlus;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicFieldForm;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.geotools.util.logging.Logging;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class IndexServiceImpl implements IndexService {

    static Logger logger = Logging.getLogger("com.ixderio");

    @Autowired
    private SearchTopicManager searchTopicManager;
    @Autowired
    private IAgServerSearchTopicService agServerSearchTopicService;
    @Autowired
    private SdeSearchManager sdeSearchManager;
    @Autowired
    private IAgSupDatasourceService agSupDatasourceService;
    @Autowired
    private IAgSupLayerService agSupLayerService;
    @Autowired
    private ChineseWordAnalyzer chineseWordAnalyzer;

    @Autowired
    private SearchTopicFieldManager searchTopicFieldManager;
    @Autowired
    private DataSourceFactory dataSourceFactory;

    /**
     * Lets the factory that builds a JdbcTemplate per data source id be set directly, replacing
     * the injected one.
     */
    public void setDataSourceFactory(DataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Rebuilds everything under CacheDataListener.rootPath: all per-topic indexes first, then the
     * merge into the "all" indexes. An exception from indexing propagates before merging starts,
     * so a failed run never merges.
     */
    @Override
    public void startIndexAllSearchTopic() throws Exception {
        String path = CacheDataListener.rootPath;
        indexAllSearchTopic(path);
        try {
            // Merge failures are printed and rethrown unchanged, so the caller still sees the
            // original exception.
            mergingAllIndex(path);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }



    /**
     * Indexes topics one at a time in the order getAll returns them. The first failing topic is
     * rethrown and the remaining topics are not indexed, while topics already finished keep their
     * newly written directories.
     */
    @Override
    public void indexAllSearchTopic(String path) throws Exception {
        List<AgServerSearchTopicForm> list = agServerSearchTopicService.getAll();
        System.out.println("开始创建所有索引...");
        for (AgServerSearchTopicForm searchTopic : list) {
            //创建当前专题的库索引
            try {
                // getLayerForm must be non-null on each topic here; layer type "11" goes to the
                // REST path and every other type to the database path.
                if(searchTopic.getLayerForm().getLayerType().equals("11")){
                    //如果是rest服务要走rest索引
                    indexRestServer(searchTopic, path);
                }else{
                    indexDataBase(searchTopic, path);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

        }
        System.out.println("创建所有索引结束");
    }



    /**
     * Rebuilds path/index/data/all and path/index/word/all from scratch: both writers are created
     * with create=true, so earlier merged content is discarded before the per-topic indexes are
     * added.
     */
    @Override
    public void mergingAllIndex(String path)throws Exception {
        System.out.println("path:" + path);
        System.out.println("开始合并所有索引...");
        IndexWriter wordIndexWriter = null;
        IndexWriter indexWriter = null;
        try {
            Directory directory = FSDirectory.getDirectory(path + "/index/data/all", true);
            IndexReader r = null;
            File wordFile = new File(path + "/index/word/all");
            if (!wordFile.exists()) {
                wordFile.mkdirs();
            }
            SearchWordAnalyzer wordAnalyzer = null;
            // The word index is merged with a fresh SearchWordAnalyzer around an
            // IndexSearchWordTokenizerEx, matching how per-topic word indexes are written. The
            // data index uses the shared chineseWordAnalyzer with whatever tokenizer the last
            // indexed topic left on it.
            ChineseWordTokenizer wordTokenizer = new IndexSearchWordTokenizerEx();
            wordAnalyzer = new SearchWordAnalyzer();
            wordAnalyzer.setChineseWordTokenizer(wordTokenizer);
            wordIndexWriter = new IndexWriter(FSDirectory.getDirectory(wordFile, true), wordAnalyzer, true);
            indexWriter = new IndexWriter(directory, chineseWordAnalyzer, true);
            List<AgServerSearchTopicForm> nlist = agServerSearchTopicService.getAll();
            // Arrays are sized for every topic, but only slots for topics whose directories open
            // are filled, and i counts those filled slots.
            Directory[] d = new Directory[nlist.size()];
            Directory[] dw = new Directory[nlist.size()];
            int i = 0;
            for (AgServerSearchTopicForm searchTopic : nlist) {
                //判断当前专题的索引是否存在
                Directory dir = null;
                Directory dirw = null;
                try {
                    // create=false opens the existing topic directory without clearing it; an
                    // IOException leaves that topic out of both merges.
                    dir = FSDirectory.getDirectory(path + "/index/data/" + searchTopic.getTopicCode(), false);
                    dirw = FSDirectory.getDirectory(path + "/index/word/" + searchTopic.getTopicCode(), false);
                    d[i] = dir;
                    dw[i] = dirw;
                    i++;
                } catch (IOException e) {
                    System.out.println("can not find " + searchTopic.getTopicCode() + " index");
                }
            }
            // Trims off the unfilled tail. Example: with 5 topics and 1 skipped, i = 4 and both
            // arrays become length 4, so addIndexes gets no null entries.
            d = Arrays.copyOf(d, i);
            dw = Arrays.copyOf(dw, i);
            // Merges the data indexes first and closes the writer, nulling it so the finally block
            // does not close it again; the word index then follows the same sequence.
            indexWriter.addIndexes(d);
            indexWriter.optimize();
            indexWriter.close();
            indexWriter = null;
            // Opening a reader on the merged data directory and closing it at once throws if the
            // written index cannot be read. Both of these checks read the data directory, not the
            // word directory.
            r = IndexReader.open(directory);
            r.close();
            wordIndexWriter.addIndexes(dw);
            wordIndexWriter.optimize();
            wordIndexWriter.close();
            wordIndexWriter = null;
            r = IndexReader.open(directory);
            r.close();
            System.out.println("合并所有索引结束");
            // Segmentation settings are reinitialised and keyWordMap is rebuilt from the word
            // directories under SearchConfigParameter.ROOT_PATH only after both merges have
            // succeeded.
            SearchConfigPlus.initSegment();
            //重新加载所有专题的分词词库
            loadAllTopicWordDirectory();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // A writer is still non-null here only when an exception occurred before its normal
            // close.
            if (indexWriter != null) {
                indexWriter.close();
            }
            if (wordIndexWriter != null) {
                wordIndexWriter.close();
            }
        }
    }

    /**
     * 创建数据库查询服务索引
     * @param searchTopic
     * @param path
     * @throws Exception
     */
    private void indexDataBase(AgServerSearchTopicForm searchTopic, String path)throws Exception {
        //获取服务对应数据源与图层对象
        final AgSupDatasourceForm dataSource = agSupDatasourceService.get(searchTopic.getDsId());
        // Data source and layer are looked up by the topic's own ids. The data source is used only
        // for SDE geometry lookups; the layer supplies its name, table and feature type.
        final AgSupLayerForm layer = agSupLayerService.get(searchTopic.getLayerId());
        System.out.println("图层<" + layer.getLayerName() + "(" + layer.getLayerTable() + ")>开始创建索引...");
        // The id column is fixed: oobjectColumn starts null, so objectColumn is always "OBJECTID"
        // and every row must contain that column.
        String oobjectColumn = null;
        if (oobjectColumn == null) {
            oobjectColumn = "OBJECTID";
        }
        final String objectColumn = oobjectColumn;
        Long dsId = searchTopic.getDsId();
        IndexWriter wordIndexWriter = null;
        SearchWordAnalyzer wordAnalyzer = null;
        ChineseWordTokenizer wordTokenizer = null;
        // A word index writer is created only for topics of the database topic type; for other
        // types finalWordIndexWriter stays null.
        if (searchTopic != null && searchTopic.getTopicType().equals(SearchConfigParameter.topicTypeDataBase)) {
            wordTokenizer = new IndexSearchWordTokenizerEx();
            File wordFile = new File(path + "/index/word/" + searchTopic.getTopicCode());
            if (!wordFile.exists()) {
                wordFile.mkdirs();
            }
            wordAnalyzer = new SearchWordAnalyzer();
            wordAnalyzer.setChineseWordTokenizer(wordTokenizer);
            wordIndexWriter = new IndexWriter(FSDirectory.getDirectory(wordFile, true), wordAnalyzer, true);
        }
        // A new JdbcTemplate is built for the topic's data source id on every call.
        JdbcTemplate j = dataSourceFactory.createJdbcTemplate(dsId);

        // A null table owner becomes an empty prefix. Example: owner "GIS", table "POI" and
        // condition "KIND=1" give select * from GIS.POI where KIND=1; a blank condition adds no
        // where clause.
        String userName = searchTopic.getTableUser() == null ? "" : searchTopic.getTableUser();
        String sql = "select * from " + userName + "." + searchTopic.getTableName();
        if (searchTopic.getWhereCondition() != null && searchTopic.getWhereCondition().trim().length() > 0) {
            sql += " where " + searchTopic.getWhereCondition();
        }
        System.out.println("SQL:" + sql);
        // The topic's data directory is created if absent and then opened with create=true, and
        // the writer below also uses create=true, so each run replaces the topic's previous index.
        File file = new File(path + "/index/data/" + searchTopic.getTopicCode());
        if (!file.exists()) {
            file.mkdirs();
        }
        Directory directory = FSDirectory.getDirectory(file, true);
        // Sets the topic's configured tokenizer on the shared analyzer before constructing the
        // writer; the next topic indexed overwrites it again.
        chineseWordAnalyzer.setChineseWordTokenizer(searchTopicManager.getChineseWordTokenizer(searchTopic.getChineseAnalyzer()));
        final IndexWriter finalIndexWriter = new IndexWriter(directory, chineseWordAnalyzer, true);
        final IndexWriter finalWordIndexWriter = wordIndexWriter;
        try {
            final String xColumn = searchTopic.getPointxColumn();
            final String yColumn = searchTopic.getPointyColumn();

            // The RowMapper is used only for its side effect: each row is turned into documents
            // and written, and the null results the query collects are ignored.
            j.query(sql, new RowMapper() {

                @Override
                public Object mapRow(ResultSet srs, int rowNum) {
                    try {
                        // Progress is printed at rows 100, 200, 300 and so on; rowNum is
                        // zero-based.
                        if (rowNum >= 100 && rowNum % 100 == 0) {
                            System.out.println("======index:" + rowNum);
                        }
                        // These literal defaults stay in the x and y fields whenever no coordinate
                        // is found for a row.
                        String xvalue = "114";
                        String yvalue = "22";
                        // A row whose OBJECTID is null throws here. Like any other per-row
                        // exception, it is printed at the catch below and the row is skipped while
                        // the query continues.
                        String objectValue = srs.getObject(objectColumn).toString();
                        //判断是否配置了坐标字段，未配置则从SDE几何中取坐标
                        if (StringUtils.isBlank(xColumn) || StringUtils.isBlank(yColumn)) {
                            // Without configured coordinate columns, the geometry is fetched from
                            // SDE by id, e.g. OBJECTID = '123' against the topic's table.
                            String where = objectColumn + " = '" + objectValue + "'";
                            String coordinate = sdeSearchManager.getGeometryAsString(searchTopic.getTableName(), where, dataSource);
                            if (coordinate == null) {
                                System.out.println("can not find sde data,objectid = " + objectValue);
                            } else {
                                //按要素类型取坐标点
                                String[] xy = null;
                                // Feature type "3" takes the first space-separated point of the
                                // geometry string, type "4" the centre computed by
                                // MultiPointsUtil, and any other type splits the whole string on
                                // commas. In each case the first two parts become x and y.
                                if (layer.getFeatureType().equals("3")) {
                                    xy = coordinate.split(" ")[0].split(",");
                                } else if (layer.getFeatureType().equals("4")) {
                                    MultiPointsUtil mpu = new MultiPointsUtil(coordinate, " ");
                                    xy = mpu.getdiscenter().split(",");
                                } else {
                                    xy = coordinate.split(",");
                                }
                                xvalue = xy[0];
                                yvalue = xy[1];
                            }
                        } else {
                            // Configured coordinate columns are read straight from the row; a null
                            // column value keeps the default.
                            if (srs.getObject(xColumn) != null) {
                                xvalue = srs.getObject(xColumn).toString();

                            }
                            if (srs.getObject(yColumn) != null) {
                                yvalue = srs.getObject(yColumn).toString();
                            }
                        }

                        Document document = new Document();
                        Document wordDocuemtn = new Document();
                        //加入X，Y坐标字段
                        document.add(new Field("x", xvalue, Field.Store.YES, Field.Index.UN_TOKENIZED));
                        // The fixed fields are stored untokenized, so each is indexed as one whole
                        // term; OBJECTID is written a second time as SORT.
                        document.add(new Field("y", yvalue, Field.Store.YES, Field.Index.UN_TOKENIZED));
                        document.add(new Field("OBJECTID", objectValue, Field.Store.YES, Field.Index.UN_TOKENIZED));
                        document.add(new Field("LAYERID", searchTopic.getLayerId().toString(), Field.Store.YES, Field.Index.UN_TOKENIZED));
                        //用objectId作为排序字段
                        document.add(new Field("SORT", objectValue, Field.Store.YES, Field.Index.UN_TOKENIZED));
                        //遍历当前对象下所有字段
                        Set<AgServerSearchTopicFieldForm> fieldList = searchTopic.getSet();
                        // Each configured field is added under its English name, using the store
                        // and index modes returned by searchTopicFieldManager. A null value
                        // becomes an empty string, and getFieldValue is called a second time to
                        // take the value.
                        for (AgServerSearchTopicFieldForm stf : fieldList) {
                            String tempValue = null == searchTopicFieldManager.getFieldValue(stf, searchTopic, srs) ? "" : searchTopicFieldManager.getFieldValue(stf, searchTopic, srs);
                            // Fields that are both stored and tokenized also get term vectors with
                            // positions and offsets.
                            if (stf.getStoreType().equals(SearchConfigParameter.fieldStoreYes) && stf.getIndexType().equals(SearchConfigParameter.fieldIndexTokenized)) {
                                document.add(new Field(stf.getFieldEnName(), tempValue, searchTopicFieldManager.getFieldStore(stf.getStoreType()), searchTopicFieldManager.getFieldIndex(stf.getIndexType()), Field.TermVector.WITH_POSITIONS_OFFSETS));
                            } else {
                                // A blank XXDZ value lowers the boost of the whole document to
                                // 0.2. This branch is reached only when XXDZ is not configured as
                                // stored and tokenized.
                                if (stf.getFieldEnName().toUpperCase().equals("XXDZ") && StringUtils.isBlank(tempValue)) {
                                    document.setBoost(0.2F);
                                }
                                document.add(new Field(stf.getFieldEnName(), tempValue, searchTopicFieldManager.getFieldStore(stf.getStoreType()), searchTopicFieldManager.getFieldIndex(stf.getIndexType())));
                            }
                            // Each search field also copies its value into a stored, unindexed
                            // address field, so a topic with two search fields gets two address
                            // values per document.
                            if (stf.getIsSearchField().equals(SearchConfigParameter.isTrue)) {
                                String tempWord = null == searchTopicFieldManager.getFieldValue(stf, searchTopic, srs) ? "" : searchTopicFieldManager.getFieldValue(stf, searchTopic, srs);
                                document.add(new Field("address", tempWord, Field.Store.YES, Field.Index.NO));
                            }
                        }
                        // The word document is built only after the data document has been added,
                        // from the same row.
                        finalIndexWriter.addDocument(document);
                        //================分词索引创建==================
                        for (AgServerSearchTopicFieldForm stf : fieldList) {
                            //如果是搜索字段
                            if (stf.getIsSearchField().equals(SearchConfigParameter.isTrue)) {
                                String tempWord = null == searchTopicFieldManager.getFieldValue(stf, searchTopic, srs) ? "" : searchTopicFieldManager.getFieldValue(stf, searchTopic, srs);
                                // Each search field adds a tokenized name plus the topic id as an
                                // untokenized type field.
                                wordDocuemtn.add(new Field("name", tempWord, Field.Store.YES, Field.Index.TOKENIZED));
                                wordDocuemtn.add(new Field("type", searchTopic.getSearchTopicId().toString(), Field.Store.YES, Field.Index.UN_TOKENIZED));
                            }
                            // An SSXQBM field is copied untokenized into the word document whether
                            // or not it is a search field.
                            if (stf.getFieldEnName().toUpperCase().equals("SSXQBM")) {
                                String tempWord = null == searchTopicFieldManager.getFieldValue(stf, searchTopic, srs) ? "" : searchTopicFieldManager.getFieldValue(stf, searchTopic, srs);
                                wordDocuemtn.add(new Field("SSXQBM", tempWord, Field.Store.YES, Field.Index.UN_TOKENIZED));
                            }
                        }
                        finalWordIndexWriter.addDocument(wordDocuemtn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

            });

            System.out.println("图层<" + layer.getLayerName() + ">索引完成创建");
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Both writers are optimized and closed whether the query succeeded or not, so the
            // rows written before a failure stay on disk.
            if (finalIndexWriter != null) {
                finalIndexWriter.optimize();
                finalIndexWriter.close();
            }
            if (finalWordIndexWriter != null) {
                finalWordIndexWriter.optimize();
                finalWordIndexWriter.close();
            }
        }

    }


    /**
     * Lets the shared analyzer be set directly instead of by field injection.
     */
    public void setChineseWordAnalyzer(ChineseWordAnalyzer chineseWordAnalyzer) {
        this.chineseWordAnalyzer = chineseWordAnalyzer;
    }

    public void setSearchTopicFieldManager(
            SearchTopicFieldManager searchTopicFieldManager) {
        this.searchTopicFieldManager = searchTopicFieldManager;
    }


    /**
     * Indexes a single topic without merging. The layer form is loaded and attached first because
     * the REST path reads the layer from the topic rather than looking it up.
     */
    @Override
    public void indexSearchTopicByTopicId(Long topicId, String path) {
        AgServerSearchTopicForm searchTopic = agServerSearchTopicService.get(topicId);
        AgSupLayerForm layerForm = agSupLayerService.get(searchTopic.getLayerId());
        searchTopic.setLayerForm(layerForm);
        try {
            //创建当前专题的库索引
            if(searchTopic.getLayerForm().getLayerType().equals("11")){
                //如果是rest服务要走rest索引
                indexRestServer(searchTopic, path);
            }else{
                indexDataBase(searchTopic, path);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Checked exceptions are wrapped in RuntimeException because this method declares
            // none.
            throw new RuntimeException(e);
        }

    }


    /**
     * Rebuilds the shared keyWordMap from disk. Each topic with an existing word directory is
     * keyed by its search topic id string, and the merged directory is keyed "0"; all of them are
     * opened with create=false.
     */
    @Override
    public void loadAllTopicWordDirectory() throws IOException {
        //检测词库Map，若不为空，则先清除
        if (!SearchConfigParameter.keyWordMap.isEmpty()) {
            // Clearing first drops entries for topics that no longer exist or whose directories
            // were removed.
            SearchConfigParameter.keyWordMap.clear();
        }

        List<AgServerSearchTopicForm> list = agServerSearchTopicService.getAll();
        for (AgServerSearchTopicForm st : list) {
            // Paths come from SearchConfigParameter.ROOT_PATH, not from the path passed to the
            // indexing methods.
            File file = new File(SearchConfigParameter.ROOT_PATH + "/index/word/" + st.getTopicCode());

            if (file.exists()) {
                SearchConfigParameter.keyWordMap.put(st.getSearchTopicId().toString(), FSDirectory.getDirectory(file, false));
            }
        }
        File file = new File(SearchConfigParameter.ROOT_PATH + "/index/word/all");
        if (file.exists()) {
            SearchConfigParameter.keyWordMap.put("0", FSDirectory.getDirectory(file, false));
        }
    }


    /**
     * 创建Rest服务索引
     * @param searchTopic
     * @param path
     * @throws Exception
     */
    private void indexRestServer(AgServerSearchTopicForm searchTopic, String path)throws Exception {
        //获取服务对应图层对象
        final AgSupLayerForm layer = searchTopic.getLayerForm();
        // The layer comes from the topic's attached layer form, so callers must set it before
        // calling.
        System.out.println("图层<" + layer.getLayerName() + "(" + layer.getLayerTable() + ")>开始创建索引...");
        IndexWriter wordIndexWriter = null;
        SearchWordAnalyzer wordAnalyzer = null;
        ChineseWordTokenizer wordTokenizer = null;
        // As on the database path, a word writer exists only for the database topic type. Here,
        // unlike that path, a null word writer is checked before each add.
        if (searchTopic != null && searchTopic.getTopicType().equals(SearchConfigParameter.topicTypeDataBase)) {
            wordTokenizer = new IndexSearchWordTokenizerEx();
            File wordFile = new File(path + "/index/word/" + searchTopic.getTopicCode());
            if (!wordFile.exists()) {
                wordFile.mkdirs();
            }
            wordAnalyzer = new SearchWordAnalyzer();
            wordAnalyzer.setChineseWordTokenizer(wordTokenizer);
            wordIndexWriter = new IndexWriter(FSDirectory.getDirectory(wordFile, true), wordAnalyzer, true);
        }
        //读取url，获取所有id
        StringBuilder readUrl = new StringBuilder();
        String url=layer.getTileUrl();
        // Tile URLs containing "proxy" are passed through getDePrivaryUrl before use; all others
        // are used as stored.
        if(layer.getTileUrl().indexOf("proxy")!=-1){
            url = UrlPrivaryUtil.getUpu().getDePrivaryUrl(layer.getTileUrl());
        }
        // The base query always starts with where=1=1, so the optional condition can be appended
        // with +and+, with its spaces turned into +. Example: condition "KIND = 1" yields
        // .../<table>/query?where=1=1+and+KIND+=+1.
        readUrl.append(url + "/" + layer.getLayerTable() + "/query?where=1=1");

        if (searchTopic.getWhereCondition() != null && searchTopic.getWhereCondition().trim().length() > 0) {
            readUrl.append("+and+" + searchTopic.getWhereCondition().replace(" ", "+"));
        }
        File file = new File(path + "/index/data/" + searchTopic.getTopicCode());
        if (!file.exists()) {
            file.mkdirs();
        }
        Directory directory = FSDirectory.getDirectory(file, true);
        chineseWordAnalyzer.setChineseWordTokenizer(searchTopicManager.getChineseWordTokenizer(searchTopic.getChineseAnalyzer()));
        final IndexWriter finalIndexWriter = new IndexWriter(directory, chineseWordAnalyzer, true);
        final IndexWriter finalWordIndexWriter = wordIndexWriter;
        try {
            final String xColumn = searchTopic.getPointxColumn();
            final String yColumn = searchTopic.getPointyColumn();
            int step = 1000;
            // The first request asks only for ids, without geometry. The returned map is keyed by
            // id field name, and each entry is batched and indexed separately.
            Map<String, JSONArray> idsMap = ReadUrlUtil.queryRestObjectIds(readUrl.toString() + "&returnGeometry=false&returnIdsOnly=true&f=json");
            for (String fieldName : idsMap.keySet()) {
                final String oobjectColumn = null;
                final String objectColumn = (oobjectColumn == null) ? "OBJECTID" : oobjectColumn;

                JSONArray idsArray = idsMap.get(fieldName);
                //按step将id分批查询
                int count = idsArray.size() / step;
                // Ids are split into batches of step = 1000. Example: 2500 ids give count 2 and
                // three batches, [0,1000), [1000,2000) and [2000,2500); exactly 2000 ids give two
                // batches, and no ids give no batches and no requests.
                String[] idsStr = new String[idsArray.size() % step == 0 ? count : count + 1];
                for (int i = 0; i < idsStr.length; i++) {
                    if (i < count) {
                        // Each batch is joined with commas for the in clause, e.g. 101,102,103.
                        idsStr[i] = JSONArray.fromObject(idsArray.subList(i * step, (i + 1) * step)).join(",");
                    } else {
                        idsStr[i] = JSONArray.fromObject(idsArray.subList(i * step, idsArray.size())).join(",");
                    }
                }

                for (int i = 0; i < idsStr.length; i++) {
                    // A millisecond timestamp is appended as the time parameter, so successive
                    // batch request URLs differ.
                    String time = String.valueOf(new Date().getTime());
                    System.out.println("======index:" + i * step);
                    // Requests full attributes for one batch, e.g.
                    // ...where=1=1+and+OBJECTID+in+(101,102)&outFields=*&f=json&time=... when the
                    // id field is OBJECTID.
                    List<JSONObject> rstList = ReadUrlUtil.queryRestInfo(readUrl.toString() + "+and+" + fieldName + "+in+(" + idsStr[i] + ")&outFields=*&f=json&time=" + time);
                    for (int rowNum = 0; rowNum < rstList.size(); rowNum++) {
                        JSONObject attributes = (JSONObject) (rstList.get(rowNum).get("attributes"));
                        JSONObject geometry = (JSONObject) (rstList.get(rowNum).get("geometry"));
                        // The document id is read from the attributes under the id field named by
                        // the id query. A missing value throws and, with no per-row catch on this
                        // path, aborts the whole topic.
                        String objectValue = attributes.get(fieldName).toString();
                        String xvalue = "114";
                        String yvalue = "22";
                        // Without configured coordinate columns, the centre comes from
                        // GeometryUtils, using the returned geometry and the layer's feature type;
                        // a missing geometry keeps the defaults.
                        if (StringUtils.isBlank(xColumn) || StringUtils.isBlank(yColumn)) {
                            if (geometry == null) {
                                System.out.println("can not find data,objectid = " + objectValue);
                            } else {
                                String[] xy = GeometryUtils.getGeometryCenter(geometry, layer.getFeatureType());
                                xvalue = xy[0];
                                yvalue = xy[1];
                            }
                        } else {
                            // json-lib represents a JSON null as JSONNull rather than Java null,
                            // so both checks are needed before taking the value.
                            if (attributes.get(xColumn) != null && !(attributes.get(xColumn) instanceof JSONNull)) {
                                xvalue = attributes.get(xColumn).toString();

                            }
                            if (attributes.get(yColumn) != null && !(attributes.get(yColumn) instanceof JSONNull)) {
                                yvalue = attributes.get(yColumn).toString();
                            }
                        }

                        // Documents get the same fixed fields as on the database path, so both
                        // kinds of topic merge into one combined index.
                        Document document = new Document();
                        Document wordDocuemtn = new Document();
                        //加入X，Y坐标字段
                        document.add(new Field("x", xvalue, Field.Store.YES, Field.Index.UN_TOKENIZED));
                        document.add(new Field("y", yvalue, Field.Store.YES, Field.Index.UN_TOKENIZED));
                        document.add(new Field("OBJECTID", objectValue, Field.Store.YES, Field.Index.UN_TOKENIZED));
                        document.add(new Field("LAYERID", searchTopic.getLayerId().toString(), Field.Store.YES, Field.Index.UN_TOKENIZED));
                        //用objectId作为排序字段
                        document.add(new Field("SORT", objectValue, Field.Store.YES, Field.Index.UN_TOKENIZED));
                        //遍历当前对象下所有字段
                        Set<AgServerSearchTopicFieldForm> fieldList = searchTopic.getSet();
                        for (AgServerSearchTopicFieldForm stf : fieldList) {
                            // Field values come from getRestFieldValue on the attributes object; a
                            // null value becomes an empty string.
                            String tempValue = null == searchTopicFieldManager.getRestFieldValue(stf, searchTopic, attributes) ? "" : searchTopicFieldManager.getRestFieldValue(stf, searchTopic, attributes);
                            if (stf.getStoreType().equals(SearchConfigParameter.fieldStoreYes) && stf.getIndexType().equals(SearchConfigParameter.fieldIndexTokenized)) {
                                document.add(new Field(stf.getFieldEnName(), tempValue, searchTopicFieldManager.getFieldStore(stf.getStoreType()), searchTopicFieldManager.getFieldIndex(stf.getIndexType()), Field.TermVector.WITH_POSITIONS_OFFSETS));
                            } else {
                                if (stf.getFieldEnName().toUpperCase().equals("XXDZ") && StringUtils.isBlank(tempValue)) {
                                    document.setBoost(0.2F);
                                }
                                document.add(new Field(stf.getFieldEnName(), tempValue, searchTopicFieldManager.getFieldStore(stf.getStoreType()), searchTopicFieldManager.getFieldIndex(stf.getIndexType())));
                            }
                            // Here the address field reuses tempValue instead of reading the value
                            // a second time.
                            if (stf.getIsSearchField().equals(SearchConfigParameter.isTrue)) {
                                document.add(new Field("address", tempValue, Field.Store.YES, Field.Index.NO));
                            }
                        }
                        finalIndexWriter.addDocument(document);
                        //================分词索引创建==================
                        for (AgServerSearchTopicFieldForm stf : fieldList) {
                            // The value is read for every field, though only search fields and
                            // SSXQBM use it.
                            String tempWord = null == searchTopicFieldManager.getRestFieldValue(stf, searchTopic, attributes) ? "" : searchTopicFieldManager.getRestFieldValue(stf, searchTopic, attributes);
                            //如果是搜索字段
                            if (stf.getIsSearchField().equals(SearchConfigParameter.isTrue)) {
                                wordDocuemtn.add(new Field("name", tempWord, Field.Store.YES, Field.Index.TOKENIZED));
                                wordDocuemtn.add(new Field("type", searchTopic.getSearchTopicId().toString(), Field.Store.YES, Field.Index.UN_TOKENIZED));
                            }
                            if (stf.getFieldEnName().toUpperCase().equals("SSXQBM")) {
                                wordDocuemtn.add(new Field("SSXQBM", tempWord, Field.Store.YES, Field.Index.UN_TOKENIZED));
                            }
                        }
                        if (finalWordIndexWriter != null) {
                            finalWordIndexWriter.addDocument(wordDocuemtn);
                        }

                    }

                }
                // Prints the total id count for this id field once all of its batches are written.
                System.out.println("======index:" + idsArray.size());
                System.out.println("图层<" + layer.getLayerName() + ">索引完成创建");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Writers are optimized and closed even after a failure, which is rethrown afterwards,
            // so the batches indexed before the failure remain in the topic directory.
            if (finalIndexWriter != null) {
                finalIndexWriter.optimize();
                finalIndexWriter.close();
            }
            if (finalWordIndexWriter != null) {
                finalWordIndexWriter.optimize();
                finalWordIndexWriter.close();
            }
        }

    }

}
