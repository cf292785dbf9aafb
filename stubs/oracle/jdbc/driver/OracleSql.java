/*
 * Stand-in for the Oracle JDBC driver (oracle.jdbc.*), not Oracle's code. OracleSql is the
 * stand-in's own helper: it rewrites the Oracle SQL that H2 (the database behind the stand-in,
 * in Oracle mode) cannot run into SQL that H2 runs with the same answer. The driver calls it only
 * when H2 has refused a statement.
 * - Hierarchical queries: SELECT ... FROM table [alias] [WHERE w] START WITH s CONNECT BY PRIOR
 *   x = y (also y = PRIOR x, also nested and inside a derived table) become a recursive common
 *   table expression that walks the rows from s, joined back to the table, then filtered by w;
 *   SYS_CONNECT_BY_PATH(column, separator) is built along the walk. Positional parameters keep
 *   their numbers (?1, ?2, ...), so their order does not change when the walk moves up front.
 * - "x IN column" without parentheses becomes "x IN (column)".
 * - ORDER BY an expression over select-list aliases (ORDER BY (a + b)): the query becomes a
 *   derived table, so the aliases are its column names.
 */
package oracle.jdbc.driver;

import java.util.ArrayList;
import java.util.List;

final class OracleSql {

	private OracleSql() {
	}

	/** The H2 form of sql, or sql itself when none of the rewrites applies. */
	static String translate(String sql) {
		List<String> t = tokens(sql);
		List<String> ctes = new ArrayList<String>();
		if (find(t, 0, t.size(), "CONNECT", -1) >= 0) {
			int n = 0;
			for (int i = 0; i < t.size(); i++) {
				if (t.get(i).equals("?")) {
					t.set(i, "?" + (++n));
				}
			}
			int k;
			while ((k = deepestConnectBy(t)) >= 0) {
				hierarchy(t, k, ctes);
			}
		}
		for (int i = 0; i + 1 < t.size(); i++) {
			if (t.get(i).equalsIgnoreCase("IN")) {
				int j = next(t, i + 1);
				if (j < t.size() && isWord(t.get(j))) {
					t.set(j, "(" + t.get(j) + ")");
				}
			}
		}
		int order = find(t, 0, t.size(), "ORDER", 0);
		if (order > 0 && join(t, order, t.size()).contains("(")) {
			t.add(order, ") ");
			t.add(0, "SELECT * FROM (");
		}
		String out = join(t, 0, t.size());
		return ctes.isEmpty() ? out : "WITH RECURSIVE " + String.join(", ", ctes) + " " + out;
	}

	/** Rewrites the hierarchical query block around the CONNECT token at k. */
	private static void hierarchy(List<String> t, int k, List<String> ctes) {
		int d = depth(t, k);
		int bs = k, be = k;
		if (d > 0) {
			while (!(t.get(bs).equals("(") && depth(t, bs) == d - 1)) {
				bs--;
			}
			bs++;
			while (!(t.get(be).equals(")") && depth(t, be) == d)) {
				be++;
			}
		} else {
			bs = 0;
			be = t.size();
		}
		int select = find(t, bs, be, "SELECT", d);
		int from = find(t, select, be, "FROM", d);
		int where = find(t, from, be, "WHERE", d);
		int start = find(t, from, be, "START", d);
		int connect = k;
		int tail = be;
		for (String kw : new String[] { "GROUP", "ORDER" }) {
			int i = find(t, Math.max(start, connect), be, kw, d);
			if (i >= 0 && i < tail) {
				tail = i;
			}
		}
		int fromEnd = min(where, start, connect);
		String sel = join(t, select + 1, from).trim();
		String[] table = join(t, from + 1, fromEnd).trim().split("\\s+");
		String q = table.length > 1 ? table[1] : table[0];
		String fromText = join(t, from + 1, fromEnd).trim();
		String whereText = where >= 0 && where < min(start, connect) ? join(t, where + 1, min(start, connect)).trim() : null;
		String startText = join(t, next(t, start + 1) + 1, start < connect ? connect : tail).trim();
		String connectText = join(t, next(t, connect + 1) + 1, start > connect ? start : tail).trim();
		if (connectText.toUpperCase().startsWith("NOCYCLE")) {
			connectText = connectText.substring(7).trim();
		}
		List<String> c = tokens(connectText);
		int eq = find(c, 0, c.size(), "=", 0);
		String left = join(c, 0, eq).trim(), right = join(c, eq + 1, c.size()).trim();
		String parent, child;
		if (left.toUpperCase().startsWith("PRIOR")) {
			parent = left.substring(5).trim();
			child = right;
		} else {
			parent = right.substring(5).trim();
			child = left;
		}
		String h = "CB_H" + (ctes.size() + 1);
		StringBuilder cols = new StringBuilder(h + "(CB_RID, CB_PV");
		StringBuilder anchor = new StringBuilder("SELECT " + q + "._ROWID_, " + parent);
		StringBuilder step = new StringBuilder("SELECT " + q + "._ROWID_, " + parent);
		List<String> s = tokens(sel);
		int p = 0;
		for (int i = 0; i < s.size(); i++) {
			if (s.get(i).equalsIgnoreCase("SYS_CONNECT_BY_PATH")) {
				int open = next(s, i + 1);
				int inner = depth(s, open) + 1;
				int close = open + 1;
				while (!(s.get(close).equals(")") && depth(s, close) == inner)) {
					close++;
				}
				int comma = find(s, open + 1, close, ",", inner);
				String column = join(s, open + 1, comma).trim(), sep = join(s, comma + 1, close).trim();
				p++;
				cols.append(", CB_P").append(p);
				anchor.append(", CAST(").append(sep).append(" || ").append(column).append(" AS VARCHAR(4000))");
				step.append(", ").append(h).append(".CB_P").append(p).append(" || ").append(sep).append(" || ").append(column);
				for (int j = close; j > i; j--) {
					s.remove(j);
				}
				s.set(i, h + ".CB_P" + p);
			}
		}
		sel = join(s, 0, s.size());
		if (sel.equals("*")) {
			sel = q + ".*";
		} else if (sel.toUpperCase().matches("DISTINCT\\s+\\*")) {
			sel = "DISTINCT " + q + ".*";
		}
		ctes.add(cols + ") AS (" + anchor + " FROM " + fromText + " WHERE " + startText + " UNION ALL " + step + " FROM "
				+ fromText + " JOIN " + h + " ON " + child + " = " + h + ".CB_PV)");
		String block = "SELECT " + sel + " FROM " + fromText + " JOIN " + h + " ON " + q + "._ROWID_ = " + h + ".CB_RID"
				+ (whereText != null ? " WHERE " + whereText : "") + " " + join(t, tail, be);
		for (int i = be - 1; i >= bs; i--) {
			t.remove(i);
		}
		t.addAll(bs, tokens(block));
	}

	/** The CONNECT (of CONNECT BY) nested deepest, or -1. */
	private static int deepestConnectBy(List<String> t) {
		int best = -1, bestDepth = -1, d = 0;
		for (int i = 0; i < t.size(); i++) {
			String w = t.get(i);
			if (w.equals("(")) {
				d++;
			} else if (w.equals(")")) {
				d--;
			} else if (w.equalsIgnoreCase("CONNECT") && next(t, i + 1) < t.size() && t.get(next(t, i + 1)).equalsIgnoreCase("BY")
					&& d > bestDepth) {
				best = i;
				bestDepth = d;
			}
		}
		return best;
	}

	/** The parenthesis depth at token i. */
	private static int depth(List<String> t, int i) {
		int d = 0;
		for (int j = 0; j < i; j++) {
			if (t.get(j).equals("(")) {
				d++;
			} else if (t.get(j).equals(")")) {
				d--;
			}
		}
		return d;
	}

	/** The first token from..to equal to word (ignoring case) at depth d (any depth if d < 0), or -1. */
	private static int find(List<String> t, int from, int to, String word, int d) {
		if (from < 0) {
			return -1;
		}
		int depth = depth(t, from);
		for (int i = from; i < to; i++) {
			String w = t.get(i);
			if (w.equalsIgnoreCase(word) && (d < 0 || depth == d)) {
				return i;
			}
			if (w.equals("(")) {
				depth++;
			} else if (w.equals(")")) {
				depth--;
			}
		}
		return -1;
	}

	private static int min(int... v) {
		int m = Integer.MAX_VALUE;
		for (int x : v) {
			if (x >= 0 && x < m) {
				m = x;
			}
		}
		return m;
	}

	/** The first token from i that is not white space. */
	private static int next(List<String> t, int i) {
		while (i < t.size() && t.get(i).trim().isEmpty()) {
			i++;
		}
		return i;
	}

	private static boolean isWord(String w) {
		return Character.isLetter(w.charAt(0)) || w.charAt(0) == '_' || w.charAt(0) == '"';
	}

	private static String join(List<String> t, int from, int to) {
		StringBuilder b = new StringBuilder();
		for (int i = from; i < to; i++) {
			b.append(t.get(i));
		}
		return b.toString();
	}

	/** Tokens: white space, quoted text, names (with their dots), numbers, parameters, single signs. */
	static List<String> tokens(String sql) {
		List<String> t = new ArrayList<String>();
		int i = 0, n = sql.length();
		while (i < n) {
			char c = sql.charAt(i);
			int j = i + 1;
			if (Character.isWhitespace(c)) {
				while (j < n && Character.isWhitespace(sql.charAt(j))) {
					j++;
				}
			} else if (c == '\'' || c == '"') {
				while (j < n && !(sql.charAt(j) == c && (j + 1 >= n || sql.charAt(j + 1) != c))) {
					j += sql.charAt(j) == c ? 2 : 1;
				}
				j = Math.min(j + 1, n);
			} else if (Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#') {
				while (j < n && (Character.isLetterOrDigit(sql.charAt(j)) || "_$#.".indexOf(sql.charAt(j)) >= 0
						|| (sql.charAt(j) == '"' && sql.charAt(j - 1) == '.'))) {
					j++;
				}
			}
			t.add(sql.substring(i, j));
			i = j;
		}
		return t;
	}
}
