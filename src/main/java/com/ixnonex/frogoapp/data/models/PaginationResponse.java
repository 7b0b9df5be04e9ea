/*
 * Extends BaseResponse with a paged result: PaginationData holds the page numbers, counts,
 * neighbour page URLs and the items. Both levels return -1 when there is no next page and a new
 * empty list when data is missing, so getList never returns null.
 */
package com.ixnonex.frogoapp.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaginationResponse<M> extends BaseResponse<PaginationResponse.PaginationData<M>> {

    public int getNextPage() {
        return result != null ? result.getNextPage() : -1;
    }

    public List<M> getList() {
        return result != null ? result.getList() : new ArrayList<M>();
    }

    public static class PaginationData<M> {
        @Expose
        @SerializedName("current_page")
        public int currentPage;
        @Expose
        @SerializedName("last_page")
        public int lastPage;
        @Expose
        @SerializedName("per_page")
        public int perPage;
        @Expose
        public int total;
        @Expose
        public int from;
        @Expose
        public int to;
        @Expose
        @SerializedName("next_page_url")
        public String nextUrl;
        @Expose
        @SerializedName("prev_page_url")
        public String prevUrl;
        @Expose
        @SerializedName("data")
        public List<M> list;

        public int getNextPage() {
            // Uses the next URL only as a presence test: on page 2 with a next URL the result is
            // 3, without one it is -1.
            return nextUrl != null ? currentPage + 1 : -1;
        }

        public List<M> getList() {
            return list != null ? list : new ArrayList<M>();
        }
    }

}
