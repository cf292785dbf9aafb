/*
 * Spring ResultSetExtractor that returns one page of rows. It moves the cursor past every row
 * before the page, then maps at most pageSize rows, passing each one's absolute row index to the
 * RowMapper.
 */
package com.ixderio.agsupport.base.web.MapCorrect;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.util.Assert;

/**
 * 定义 Page（分页） ResultSet Extractor
 */
public class PageResultSetExtractor implements ResultSetExtractor<List> {
	private final int pageNo;
	private final int pageSize;
	private final RowMapper rowMapper;
	
	public PageResultSetExtractor(RowMapper rowMapper, int pageNo, int pageSize){
		Assert.notNull(rowMapper, "RowMapper is required");
		this.rowMapper = rowMapper;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List extractData(ResultSet rs) throws SQLException,DataAccessException {
		// 将 resultSet 的结果保存到 List 中去
		List result = dataPackaging(rs, pageNo, pageSize);
		return result;
	}
	
	/**
	 * 将 rs 游标装到分页中去
	 * @param resultSet
	 * @param pageNo
	 * @param pageSize
	 * @throws java.sql.SQLException
	 */
	@SuppressWarnings("unchecked")
	private List dataPackaging(final ResultSet resultSet, final int pageNo, final int pageSize)
			throws SQLException {
		// 跳过当前页之前的行，再读取一页的行
		int startRow = ((pageNo > 0) ? (pageNo - 1) * pageSize : 0);
		int num = pageSize;
		
		int currentRow = 0;
		
		// The counter is tested before next(), so no extra row is consumed after skipping. A
		// result set shorter than the skip yields an empty list.
		while (startRow-- > 0 && resultSet.next()) {
			currentRow++;
		}
		List result = new ArrayList();

		// The row numbers continue from the skip count, so the first row of page 3 is passed to
		// the mapper as 20. Checking num first stops the cursor from moving past the page.
		while (num-- > 0 && resultSet.next()) {
			result.add(rowMapper.mapRow(resultSet, currentRow++));
		}
		return result;
	}

}
