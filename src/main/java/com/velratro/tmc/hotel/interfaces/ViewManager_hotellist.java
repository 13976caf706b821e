/*
 * Lists the calls the list presenter makes on its screen: updating the date and keyword labels,
 * attaching the adapter and item clicks, showing each filter tab's active state, and reporting
 * load, refresh, empty, error and no-more-data outcomes. getKeyWord is the only method that
 * returns a value.
 */
package com.velratro.tmc.hotel.interfaces;

/**
 * What the hotel list presenter (PHotelList) asks of its screen.
 */
public interface ViewManager_hotellist {
    void setDate();

    void setKeyword();

    void setAdapter();

    void onLoadFinished();

    void setDelVisibility();

    void setSortState(boolean isSort);

    void setStarState(boolean isStar);

    void setLocationState(boolean isLoaction);

    void setFiltState(boolean isFilt);

    void setEmptyView();

    String getKeyWord();

    void setHasMoreData(boolean hasDatas);

    void setFinishLoadMore();

    void setFinishRefresh();

    void setErrorStatu();

    void setNoDataStatu();

    void setAdapterItemClick();

    void setTitleName(String titleName);
}
