/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.feature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/**
 * Stand-in for GeoTools (not served): factory of in-memory feature collections.
 */
public class FeatureCollections {

	private FeatureCollections() {
	}

	public static FeatureCollection<SimpleFeatureType, SimpleFeature> newCollection() {
		return new ListCollection<SimpleFeatureType, SimpleFeature>(new ArrayList<SimpleFeature>());
	}

	/** A collection over a list, in insertion order. */
	public static class ListCollection<T, F> implements FeatureCollection<T, F> {
		private final List<F> list;

		public ListCollection(List<F> list) {
			this.list = list;
		}

		public FeatureIterator<F> features() {
			final Iterator<F> it = list.iterator();
			return new FeatureIterator<F>() {
				public boolean hasNext() {
					return it.hasNext();
				}

				public F next() {
					return it.next();
				}

				public void close() {
				}
			};
		}

		public boolean add(F feature) {
			return list.add(feature);
		}

		public int size() {
			return list.size();
		}

		public List<F> asList() {
			return list;
		}
	}
}
