package com.velratro.tmc.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.TestUtil;
import com.velratro.tmc.usecar.bean.PriceDTO;
import com.velratro.tmc.usecar.pages.carbook.CarBookActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The car home: the map's city, the city's service tabs, the drop-off search and the price panel leading to the booking. */
@RunWith(RobolectricTestRunner.class)
public class UseCarActivityTest {

    @BeforeClass
    public static void startServer() {
        TestUtil.startServer();
    }

    @Test
    public void carHomeShowsTheLocatedCityAndItsServiceTabs() {
        UseCarActivity act = CarTestUtil.carHome("zhangwei", "123456");
        assertEquals("北京市", ((TextView) act.findViewById(R.id.car_index_change_city_tv)).getText().toString());
        TabLayout tabs = act.findViewById(R.id.car_index_tablayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        assertTrue(titles.toString(), titles.contains("接送机") && titles.contains("立即用车") && titles.contains("预约用车"));
    }

    @Test
    public void pickingTheDropOffShowsPricesAndLeadsToTheBooking() {
        Intent book = CarTestUtil.bookIntent("zhangwei", "123456", "北京南站");
        assertEquals(CarBookActivity.class.getName(), book.getComponent().getClassName());
        PriceDTO price = (PriceDTO) book.getSerializableExtra(PriceDTO.class.getName());
        assertNotNull(price.getEstimateId());
        assertTrue(price.getPrice() > 0);
    }
}
