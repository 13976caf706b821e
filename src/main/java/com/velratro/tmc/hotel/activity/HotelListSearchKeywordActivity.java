/*
 * Lets the user pick a hotel keyword or landmark for a city and returns the choice to the caller.
 * With an empty search box it loads landmark categories into lv0 and the landmarks of the selected
 * category into lv. Typing switches to keyword search: lv0 is hidden and lv fills with server
 * matches. isSearchMode tells onItemClick which list a tapped row belongs to, and the chosen item
 * goes back under KEYWORD_KEY with result code 30 before the screen finishes.
 */
package com.velratro.tmc.hotel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.velratro.tmc.R;
import com.velratro.tmc.adapter.PickerListAdapter2;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.hotel.adapter.KeywordListSearchCategaryAdapter;
import com.velratro.tmc.hotel.bean.HotelFiltBean;
import com.velratro.tmc.hotel.bean.HotelKeywordSearchBean;
import com.velratro.tmc.hotel.bean.HotelLocationBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.views.MyPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindsItself
public class HotelListSearchKeywordActivity extends BaseActivity implements View.OnKeyListener, AdapterView.OnItemClickListener {

	@BindView(R.id.hotel_keyword_et)
	EditText et;

	@BindView(R.id.hotel_keyword_delete)
	ImageView ivDel;

	@BindView(R.id.hotel_keyword_lv0)
	ListView lv0;
	@BindView(R.id.hotel_keyword_lv)
	ListView lv;


	private List<HotelLocationBean> list_all; //所有集合

	private KeywordListSearchCategaryAdapter adapter_catg;

	private PickerListAdapter2 adapter; //当前显示的list对应的adapter

	private List<HotelKeywordSearchBean> list_search;

	private boolean isSearchMode; //true--keyword搜索模式  false--linked搜索模式

	private String mKeyWord;


	public static final String KEYWORD_KEY = "keywordBean";

	@Override
	protected void initView() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hotel_keyword;
	}

	/**
	 * Index into list_all of the category shown in lv. onItemClick uses it to find the tapped
	 * landmark when not in search mode.
	 */
	private int currentCategory = 0;

	private String keyword = "";
	/**
	 * Replaced by the cityId intent extra in initData, and sent as cityid in both requests.
	 */
	private String cityId = "0101";

	@Override
	protected void setViews() {

	}

	@Override
	protected void initData() {
		list_all = new ArrayList<>();
		list_search = new ArrayList<>();
		// Binding here adds the text watcher before the keyword extra is written into the box
		// below. That write then fires onTextChange and starts a keyword search.
		ButterKnife.bind(this);

		cityId = getIntent().getStringExtra("cityId");
		keyword = getIntent().getStringExtra("keyWord");
		if (!TextUtils.isEmpty(keyword)) {
			et.setText(keyword);
		}

	}

	@Override
	protected void initListener() {
		lv0.setOnItemClickListener(this);
		et.setOnKeyListener(this);
	}

	@OnItemClick(R.id.hotel_keyword_lv)
	void onItemClick(int position) {
		// Rows of lv come from list_search in search mode and from the current category's
		// positions otherwise. position indexes whichever list setContent last handed to the
		// adapter.
		Intent i = new Intent();
		if (isSearchMode) {
			i.putExtra(KEYWORD_KEY, list_search.get(position));
		} else {
			i.putExtra(KEYWORD_KEY, (Serializable) list_all.get(currentCategory).getPositions().get(position));
		}
		setResult(30, i);
		finish();
	}

	@Override
	protected void getData() {
		super.getData();
		// Landmarks load only when the box is empty, for example when no keyword extra was passed.
		// Otherwise the keyword search started by initData fills the list.
		if (TextUtils.isEmpty(et.getText().toString().trim())) {
			getHotelLocationDatas();
		}
	}


	/**
	 * 获取热门地标
	 */
	private void getHotelLocationDatas() {
		Map<String, String> map = new HashMap<>();
		map.put("cityid", cityId);
		RetrofitUtil.getHotelLocations(this, AppUtils.getJson(map),
				HotelFiltBean.class, new RetrofitUtil.OnResponse() {
					@Override
					public boolean onSuccess(ResponseOuterBean result, int code, String msg, Object data) {
						if (code == 200) {
							final HotelFiltBean bean = (HotelFiltBean) data;
							// addAll appends, so list_all has to be cleared before a reload.
							// onTextChange clears it before calling here again.
							list_all.addAll(bean.getWeizhi());

							// The first category starts selected, and its landmarks are shown in
							// lv.
							list_all.get(0).setSelected(true);
							setShowingList(0);
						}
						return false;
					}

					@Override
					public boolean onFailed(Throwable t) {
						return false;
					}
				});
	}

	/**
	 * Shows one category's landmarks in lv and records that category's index for onItemClick.
	 */
	private void setShowingList(int position) {
		setContent(list_all.get(position).getPositions());
		currentCategory = position;
	}


	@OnTextChanged(R.id.hotel_keyword_et)
	void onTextChange(CharSequence s) {
		// Clearing the box returns to landmark mode. The search results are dropped, lv0
		// reappears, the delete icon hides, and landmarks are fetched again into an emptied
		// list_all.
		if (TextUtils.isEmpty(s)) {
			if (adapter != null) {
				list_search.clear();
				adapter.notifyDataSetChanged();
			}
			lv0.setVisibility(View.VISIBLE);
			ivDel.setVisibility(View.GONE);

			if (list_all.size() > 0) {

				list_all.clear();
			}
			getHotelLocationDatas();
			isSearchMode = false;
			return;
		}
		ivDel.setVisibility(View.VISIBLE);
		// Spaces are removed before the request, so typing "west lake" searches for "westlake".
		// The Enter path in onKey sends the text unchanged.
		keyword = s.toString().replaceAll(" ", "");
		lv0.setVisibility(View.GONE);
		getKeyword();
	}


	@OnClick(R.id.hotel_keyword_back)
	void onBack() {
		finish();
	}

	@OnClick(R.id.hotel_keyword_delete)
	void onClearClick() {
		et.setText("");
	}


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Fires once per Enter press, on key release. Returning false leaves the event to the
		// EditText's own handling.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			keyword = et.getText().toString();
			getKeyword();
		}
		return false;
	}

	private void getKeyword() {
		Map<String, String> map = new HashMap<>();
		map.put("keyword", keyword);
		map.put("cityid", cityId);
		// No result class is passed, so the raw data is parsed below with Gson, using a TypeToken
		// for the list type.
		RetrofitUtil.getHotelKeyword(this, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
			@Override
			public boolean onSuccess(ResponseOuterBean bean, int code, String msg, Object data) {
				// A reply that arrives after the box was cleared is ignored. It therefore cannot
				// replace the landmark view that onTextChange restored.
				if (code == 200 && !TextUtils.isEmpty(et.getText())) {
					Type type = new TypeToken<List<HotelKeywordSearchBean>>() {
					}.getType();
					List<HotelKeywordSearchBean> list = new Gson().fromJson(bean.getData(), type);
					list_search.clear();
					list_search.addAll(list);
					isSearchMode = true;
					lv0.setVisibility(View.GONE);
					setContent(list_search);
				}
				return false;
			}

			@Override
			public boolean onFailed(Throwable t) {
				return false;
			}
		});
	}

	/**
	 * Both adapters are rebuilt on every call, so adapter always refers to the list lv currently
	 * shows. onTextChange relies on this when it clears list_search and notifies adapter.
	 */
	private void setContent(List<? extends MyPickerView.Selection> list) {
		adapter_catg = new KeywordListSearchCategaryAdapter(this, list_all);
		lv0.setAdapter(adapter_catg);
		adapter = new PickerListAdapter2(this, list, R.layout.item_hotel_keyword, true);
		lv.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < list_all.size(); i++) {
			if (i == position) {
				list_all.get(i).setSelected(true);
			} else {
				list_all.get(i).setSelected(false);
			}
		}
		adapter_catg.notifyDataSetChanged();
		setShowingList(position);
	}
}
