/*
 * Spring ResultSetExtractor that walks every row and hands it to the RowMapper only for the
 * mapper's side effects. The mapped values are discarded and extractData always returns null. The
 * row numbers passed to the mapper start at 0.
 */
package com.ixderio.agsupport.base.web.MapCorrect;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.util.Assert;

/**
 * 逐行交给 RowMapper 处理，不收集结果（返回 null）
 */
public class EachResultSetExtractor implements ResultSetExtractor {
    private final RowMapper rowMapper;

    public EachResultSetExtractor(RowMapper rowMapper) {
        // A null mapper fails here, when the extractor is built, rather than later while rows are
        // being read.
        Assert.notNull(rowMapper, "RowMapper is required");
        this.rowMapper = rowMapper;
    }
    
    @Override
    public Object extractData(ResultSet resultSet) throws SQLException,DataAccessException {
        int currentRow = 0;
        while (resultSet.next()) {
            this.rowMapper.mapRow(resultSet, currentRow++);
        }
        
        return null;
    }
}
