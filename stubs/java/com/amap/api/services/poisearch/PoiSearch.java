// Stand-in for the AMap POI search (com.amap.api.services.poisearch), a remote search service that does not run
// here: it searches the place list in com.amap.api.services.core.Places and answers the listener on the main
// thread, rCode 1000 = success.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Answers with name-and-address matches from the fixed place list; category (ctgr) and
 * requireSubPois are stored in the query but ignored, whereas the real service also filters by
 * category.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String ctgr;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum;
        private boolean subPois;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void requireSubPois(boolean subPois) {
            this.subPois = subPois;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Query)) return false;
            Query q = (Query) o;
            return cityLimit == q.cityLimit && pageSize == q.pageSize && pageNum == q.pageNum && subPois == q.subPois
                    && Objects.equals(keyword, q.keyword) && Objects.equals(ctgr, q.ctgr) && Objects.equals(city, q.city);
        }

        @Override
        public int hashCode() {
            return Objects.hash(keyword, ctgr, city, cityLimit, pageSize, pageNum, subPois);
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Searches by keyword (in the city when the query is city-limited) and answers one page. */
    public void searchPOIAsyn() {
        List<Places.Place> found = Places.search(query.keyword, query.cityLimit ? query.city : "");
        ArrayList<PoiItem> pois = new ArrayList<>();
        int from = query.pageNum * query.pageSize;
        for (int i = from; i < Math.min(found.size(), from + query.pageSize); i++) {
            Places.Place p = found.get(i);
            pois.add(new PoiItem(String.valueOf(i), new LatLonPoint(p.lat, p.lng), p.name, p.address));
        }
        PoiResult result = new PoiResult(query, pois);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // Success is reported even when nothing matched, while the remote service can
                // return an error code.
                listener.onPoiSearched(result, 1000);
            }
        });
    }
}
