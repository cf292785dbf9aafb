/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file
 * (see org.systinet.uddi.client.v3.UDDIInquiryStub), not from a UDDI server.
 */
package org.systinet.uddi.client.v3.struct;

import java.util.ArrayList;
import java.util.List;

import org.systinet.uddi.InvalidParameterException;

/**
 * The find_business request: names to match, find qualifiers and the most rows wanted.
 * With the qualifier approximateMatch a name may hold the wildcards % (any text) and _ (one character);
 * otherwise names match exactly. Matching ignores case unless caseSensitiveMatch is given.
 */
public class Find_business {

	private NameArrayList nameArrayList = new NameArrayList();

	private List<String> findQualifiers = new ArrayList<String>();

	private Integer maxRows;

	public void addName(Name name) {
		nameArrayList.add(name);
	}

	public NameArrayList getNameArrayList() {
		return nameArrayList;
	}

	public void addFindQualifier(String findQualifier) {
		findQualifiers.add(findQualifier);
	}

	public List<String> getFindQualifiers() {
		return findQualifiers;
	}

	public Integer getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(Integer maxRows) {
		this.maxRows = maxRows;
	}

	/**
	 * Checks the request: maxRows, when given, must be positive, and no name may be null.
	 * @throws InvalidParameterException when a value is invalid
	 */
	public void check() throws InvalidParameterException {
		if (maxRows != null && maxRows.intValue() <= 0) {
			throw new InvalidParameterException("maxRows must be positive: " + maxRows);
		}
		for (Name name : nameArrayList) {
			if (name == null || name.getValue() == null) {
				throw new InvalidParameterException("name must not be null");
			}
		}
	}
}
