/*
 * Screen for creating or editing a delivery address: it fills the form from an optional
 * Address.Data extra, lets the user pick a district from a wheel popup and a street from a list
 * popup, and sends the result to the server. Choosing a district, or returning from the location
 * screen, starts an asynchronous street-list request whose answer replaces streetList; the street
 * popup reads that list. The shared popupWindow field holds whichever popup was opened last.
 * Saving runs a chain of field checks, splits the "province-city-district" label, and calls either
 * editAddress or addAddress depending on the "type" extra.
 */
package com.fenmebex.ucanlife.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.StreetAdapter;
import com.fenmebex.ucanlife.bean.Address;
import com.fenmebex.ucanlife.bean.StreetBean;
import com.fenmebex.ucanlife.bean.TheLocation;
import com.fenmebex.ucanlife.requset.LifeConvenienceReq;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.InputMethodHelper;
import com.fenmebex.ucanlife.util.LogHelp;
import com.fenmebex.ucanlife.util.StringUtil;
import com.fenmebex.ucanlife.widget.wheelview.OnWheelChangedListener;
import com.fenmebex.ucanlife.widget.wheelview.WheelView;
import com.fenmebex.ucanlife.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 新增地址页面 */

public class NewAddressActivity extends BaseActivity implements View.OnClickListener, CommonTitle.TitleRightFunClickListener
{
	private static final String TAG = "NewAddressActivity";

	private PopupWindow popupWindow;

	private EditText mEtName;
	private EditText mEtPhone;
	private EditText mEtAddress;
	private RelativeLayout mRlcity;
	private RelativeLayout mRlLocation;
	private LinearLayout progressBarLayout;// 进度条

	private TextView mTvCity;

    private LayoutInflater inflater;
	private View pop_content_3_wheel;
	private Button btn_pop_cancel, btn_pop_confirm;
	private WheelView wheel_one, wheel_two, wheel_three;

	private String[] shanghai;

	/**
	 * Both arrays have one entry, so the province and city wheels only ever offer index 0, and
	 * updateAddress fills the district wheel only for index 0.
	 */
	private String[] provinces ={"上海"};
	private String[] citys = {"上海市"};

	private String province;
	private String city;
	private String town;
	private String street ;
	/**
	 * Index of the prefilled province in provinces; it stays at its previous value (initially 0)
	 * when no entry matches, and it also presets the city wheel.
	 */
	private int porindex = 0;
	/**
	 * Index of the prefilled district in shanghai, used as the district wheel's starting item.
	 */
	private int townindex = 0;

	/**
	 * Last index passed to updateAddress; the confirm button appends a district, and fetches
	 * streets, only while it is 0.
	 */
	private int selectType;
	private TextView mTvAdd;
	private String type;
	private RelativeLayout mRlStreet;
	private View view;
	private ListView lv_street;
	private TextView mTvStreet;
	private TextView streetTv;
	/**
	 * Replaced as a whole by each successful street-list response; an empty list makes the street
	 * row show a toast instead of the popup.
	 */
	private List<StreetBean.Data> streetList = new ArrayList<StreetBean.Data>();
	private Address.Data add;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_address);
		initView();
		initData();
		initEvent();
	}

	/** 初始化视图 */

	private void initView()
	{
		CommonTitle.setTitle(this, "添加新地址", 0);
		CommonTitle.setRightFunctionText(this, "保存");
		mEtName = (EditText) findViewById(R.id.et_new_name);
		mEtPhone = (EditText) findViewById(R.id.et_new_phone);
		mTvCity = (TextView) findViewById(R.id.tv_new_city);
		mEtAddress = (EditText) findViewById(R.id.et_new_address);
		progressBarLayout = (LinearLayout) findViewById(R.id.progress_bar_layout);
		// mTvAdd and mTvCity are bound to the same view, so text written through one is read
		// through the other.
		mTvAdd = (TextView) findViewById(R.id.tv_new_city);
        inflater=LayoutInflater.from(this);
        pop_content_3_wheel = inflater.inflate(R.layout.util_three_wheel, null);
		mRlcity = (RelativeLayout) findViewById(R.id.rl_city_address);
		mRlLocation = (RelativeLayout) findViewById(R.id.rl_location);
		add = (Address.Data) getIntent().getSerializableExtra("address");
		type = getIntent().getStringExtra("type");
		// A missing or empty "type" extra falls back to "add", so only an explicit "edit" goes
		// down the update path.
		if (type == null || type.length() == 0)
		{
			type = "add";
		}
		shanghai = getResources().getStringArray(R.array.shanghai_item);
		mRlStreet = (RelativeLayout) findViewById(R.id.rl_street_address);
		streetTv = (TextView) findViewById(R.id.tv_street);

	}

	/** 初始化数据 */

	private void initData()
	{
		if (add != null)
		{
			mEtName.setText(add.getName());
			mEtPhone.setText(add.getPhone());
			mTvCity.setText(add.getProvince() + "-" + add.getCity() + "-" + add.getTown());
			mEtAddress.setText(add.getAddress());
			if (add.getStreet() != null)
			{
				streetTv.setText(add.getStreet());
			}
			getStreetList(add.getTown());
			// Reads back the label just written, e.g. "上海-上海市-X" splits into province "上海", city
			// "上海市" and district "X"; a label with fewer than two dashes would leave str too
			// short.
			String[] str = mTvAdd.getText().toString().split("-");
			province = str[0];
			city = str[1];
			town = str[2];
			for (int i = 0; i < provinces.length; i++)
			{
				if (provinces[i].equals(province))
				{
					porindex = i;
				}
			}
			// The district lookup in shanghai runs only when the province index is 0, the only
			// province the district wheel has data for.
			if (porindex == 0)
			{
				for (int i = 0; i < shanghai.length; i++)
				{
					if (shanghai[i].equals(town))
					{
						townindex = i;
					}
				}
			}
			// Moves the cursor to the end of the prefilled name so typing continues after the
			// existing text.
			CharSequence text = mEtName.getText();
			if (text instanceof Spannable)
			{
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
		}

	}

	private void initEvent()
	{
		mRlcity.setOnClickListener(this);
		mRlStreet.setOnClickListener(this);
		mRlLocation.setOnClickListener(this);
		CommonTitle.getInstance().setRightFunctionClickListener(this);
	}

	/**
	 * 根据区域获得街道列表
	 *
	 * @param area
	 */
	private void getStreetList(String area)
	{
		// The progress bar stays visible until the handler runs, whatever the response code.
		progressBarLayout.setVisibility(View.VISIBLE);
		Handler handler = new Handler(new Handler.Callback()
		{
			@Override public boolean handleMessage(Message message)
			{
				progressBarLayout.setVisibility(View.GONE);
				// what 0 carries a StreetBean in obj; any other code leaves streetList as it was.
				if (message.what == 0)
				{
					StreetBean streetBean = (StreetBean) message.obj;
					streetList = streetBean.getData();

				}

				return true;
			}
		});
		// The handler is built here on the calling thread, so the callback runs on that thread's
		// looper when the request posts its message.
		LifeConvenienceReq.getStreetList(this, handler, area);
	}

	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rl_location:// 定位
			Intent intent = new Intent(NewAddressActivity.this, LocationTheAc.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.rl_city_address: // 点击区域
			selectCity();
			popupWindow.showAtLocation(mTvAdd, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.rl_street_address: // 点击街道 镇
			// The street row needs a chosen district first; if the street request has not answered
			// yet, streetList is still empty and the "cannot serve" toast is shown.
			if(mTvCity.getText().toString().equals("")){
				Toast.makeText(this,"请先选择区域",Toast.LENGTH_SHORT).show();
			}else{
				if (streetList.size() == 0)
				{
					Toast.makeText(this, "当前区域暂时无法服务，请谅解！", Toast.LENGTH_SHORT).show();
				}else{
					selectStreet();
				}
			}
			break;


		// The clear option inside the street popup routes here; it empties the street and closes
		// the street popup, which selectStreet stored in popupWindow.
		case R.id.select_street:
			streetTv.setText("");
			popupWindow.dismiss();
            break;
		}

	}

	/** 选择城市弹窗 */
	private void selectCity()
	{
		// 按钮取消
		btn_pop_cancel = (Button)pop_content_3_wheel.findViewById(R.id.wheel_3_cancel_btn);
		btn_pop_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				if (popupWindow != null){
					popupWindow.dismiss();
				}
			}
		});
		// 按钮确定
		btn_pop_confirm = (Button)pop_content_3_wheel.findViewById(R.id.wheel_3_confirm_btn);
		btn_pop_confirm.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// Builds "province-city-district" from the wheel positions; when selectType is not
				// 0 no district is appended and the label ends with a dash.
				StringBuilder sb = new StringBuilder();
				sb.append(provinces[wheel_one.getCurrentItem()]).append("-");
				sb.append(citys[wheel_two.getCurrentItem()]).append("-");
				if (selectType == 0)
				{
					sb.append(shanghai[wheel_three.getCurrentItem()]);
					getStreetList(shanghai[wheel_three.getCurrentItem()]);
				}

				mTvAdd.setText(sb.toString());
				// A new district invalidates the old street, so it is cleared and must be picked
				// again from the newly requested list.
				streetTv.setText("");
				popupWindow.dismiss();
			}
		});
		// 滚轮监听
		OnWheelChangedListener listener = new OnWheelChangedListener()
		{
			@Override public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				// The province and city wheels mirror each other: moving either sets the other to
				// the same index and refreshes the district wheel for it.
				if (wheel_one == wheel)
				{
					wheel_two.setCurrentItem(newValue);
					updateAddress(wheel_three, newValue);
				}
				if (wheel_two == wheel)
				{
					wheel_one.setCurrentItem(newValue);
					updateAddress(wheel_three, newValue);
				}
			}
		};

		// 设置滚轮
		wheel_one = (WheelView)pop_content_3_wheel.findViewById(R.id.wheel_3_1);// 滚轮 省
		wheel_two = (WheelView)pop_content_3_wheel.findViewById(R.id.wheel_3_2);// 滚轮 市
		wheel_three = (WheelView) pop_content_3_wheel.findViewById(R.id.wheel_3_3);// 滚轮 区

		 //==================省☆☆☆☆☆
		wheel_one.setViewAdapter(new AddressAdapter(this, provinces));
		// The wheels start at the positions found by initData or onActivityResult, so reopening
		// the popup shows the current selection.
		wheel_one.setCurrentItem(porindex);
		wheel_one.addChangingListener(listener);// 监听
		//==================市☆☆☆☆☆
		wheel_two.setViewAdapter(new AddressAdapter(this, citys));
		wheel_two.setCurrentItem(porindex);
		wheel_two.addChangingListener(listener);// 监听
		////==================区☆☆☆☆☆
		updateAddress(wheel_three, porindex);
		wheel_three.setCurrentItem(townindex);
		// A new PopupWindow wraps the same inflated wheel view on each call; the caller shows it
		// right after this method returns.
		popupWindow = new PopupWindow(pop_content_3_wheel,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
	}

	/** 选择区域街道 */

	private void selectStreet()
	{
		LayoutInflater inflater = (LayoutInflater)NewAddressActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

		view = inflater.inflate(R.layout.street_group_list, null);
		lv_street = (ListView) view.findViewById(R.id.lvStreet);
		mTvStreet = (TextView) view.findViewById(R.id.select_street);
		mTvStreet.setOnClickListener(this);
		// The adapter is built from the list as it is now; a later street response replaces
		// streetList but not this adapter's data.
		if (streetList != null)
		{
			StreetAdapter streetAdapter = new StreetAdapter(this, streetList);
			lv_street.setAdapter(streetAdapter);
		}

		// 创建了一个PopuWidow对象
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, 500, true);
		// 使其聚集
		popupWindow.setFocusable(true);

		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);

		// 设置背景，点击外部才能关闭
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.showAtLocation(mRlStreet, Gravity.BOTTOM, 0, 0);

		lv_street.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The street is read from the adapter, which keeps the list the popup was built with.
				streetTv.setText(((StreetBean.Data) parent.getItemAtPosition(position)).getName());
				// The null check guards the dismissal even though the popup was created above in
				// this same method.
				if (popupWindow != null)
					popupWindow.dismiss();
			}
		});

	}

	/**
	 * 
	 * @param area
	 * @param currentItem
	 * 
	 * 初始化区
	 */
	private void updateAddress(WheelView area, int currentItem)
	{
		// Records the province index so the confirm handler knows whether the district wheel holds
		// data; indexes other than 0 leave the district wheel's adapter unchanged.
		selectType = currentItem;

		if (currentItem == 0)
		{
			area.setViewAdapter(new AddressAdapter(this, shanghai));
		}
	}

	@Override public void rightClick(View v)
	{
		LogHelp.d(TAG, "保存新地址启动");
		// The keyboard is hidden before validation so the toasts and progress bar are not covered.
		InputMethodHelper.hideInputMethod(this);
		editAddress(type);
	}

	/**
	 * 保存收货地址
	 */
	private void editAddress(String type)
	{
		if (mEtName.getText().toString().trim().length() == 0 || mEtName.getText().toString().trim().equals(""))
		{
			Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (mEtPhone.getText().toString().trim().length() == 0 || mEtPhone.getText().toString().trim().equals(""))
		{
			Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		// A number passes only if it starts with "1" and is exactly 11 characters, e.g.
		// "13800138000"; leading spaces make the length or first character fail, since this check
		// uses the untrimmed text.
		if (mEtPhone.getText().toString().substring(0, 1).equals("1") == false || mEtPhone.getText().toString().length() != 11)
		{
			Toast.makeText(this, "电话号码无效", Toast.LENGTH_SHORT).show();
			return;
		}
		// Rejects punctuation, spaces or symbols inside the number, e.g. "138-0013-800".
		if (checkUserName(mEtPhone.getText().toString().trim()) == false)
		{
			Toast.makeText(this, "电话号码里包含特殊字符！", Toast.LENGTH_SHORT).show();
			return;
		}

		// Final format check delegated to StringUtil after the local length, prefix and character
		// checks.
		if (StringUtil.isMobileNO(mEtPhone.getText().toString().trim()) == false)
		{
			Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
			return;
		}

		if (mTvAdd.getText().toString().equals("") || mTvAdd.getText().toString().length() == 0)
		{
			Toast.makeText(this, "请选择省市区！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (mEtAddress.getText().toString().trim().length() == 0 || mEtAddress.getText().toString().trim().equals(""))
		{
			Toast.makeText(this, "详细地址不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (streetTv.getText().toString().trim().length() == 0 || streetTv.getText().toString().trim().equals(""))
		{
			Toast.makeText(this, "街道/镇不能为空！！", Toast.LENGTH_SHORT).show();
			return;
		}
		// The progress bar is shown before the request and hidden by whichever handler receives
		// the reply.
		progressBarLayout.setVisibility(View.VISIBLE);
		// The account id comes from the inherited mPreferences, defaulting to an empty string when
		// absent.
		String meid = mPreferences.getString("account_id", "");
		String[] str = mTvAdd.getText().toString().split("-");
		province = str[0];
		city = str[1];
		town = str[2];
		street = streetTv.getText().toString();
		// The edit path reads isDefault and uuid from add, so it needs the "address" extra that
		// initData used to prefill the form.
		if (type.equals("edit"))
		{
			Handler handler = new Handler(new Handler.Callback()
			{
				@Override public boolean handleMessage(Message msg)
				{
					progressBarLayout.setVisibility(View.GONE);
					// Only what 0 closes the screen; any other reply just hides the progress bar
					// and leaves the form for another try.
					if (msg.what == 0)
					{
						Toast.makeText(NewAddressActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
						finish();
					}
					return true;
				}
			});
			LifeConvenienceReq.editAddress(this, handler, meid, mEtName.getText().toString().trim(), mEtPhone.getText().toString(), province, city, town, street,
					mEtAddress.getText().toString(), add.getIsDefault(), add.getUuid());

		}
		else if (type.equals("add"))
		{
			Handler handler = new Handler(new Handler.Callback()
			{
				@Override public boolean handleMessage(Message msg)
				{
					progressBarLayout.setVisibility(View.GONE);
					if (msg.what == 0)
					{
						Toast.makeText(NewAddressActivity.this, "添加成功！", Toast.LENGTH_SHORT).show();
						finish();
					}
					return true;
				}
			});
			LifeConvenienceReq.addAddress(this, handler, meid, mEtName.getText().toString().trim(), mEtPhone.getText().toString(), province, city, town,
					street, mEtAddress.getText().toString(), "1");
		}
	}

	/**
	 * 正则表达式表达特殊字符，判断是否含有特殊字符，如果含有特殊字符，则返回false，否则返回true
	 */
	public static boolean checkUserName(String userName)
	{
		// Accepts 0 to 15 characters from the CJK ideograph range, Latin letters and digits, so an
		// 11-digit number passes and the empty string also matches.
		String regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{0,15}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(userName);
		return m.matches();
	}

	/** 选择定位地址 */

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Registers this activity again as the shared title bar's right-button listener when
		// coming back from another screen.
		CommonTitle.getInstance().setRightFunctionClickListener(this);
		// requestCode and resultCode are not checked; any returned Intent is read for a "location"
		// extra.
		if (data != null)
		{
			TheLocation location = (TheLocation) data.getSerializableExtra("location");
			// Without a province, the first two characters of the city stand in for it, e.g. city
			// "上海市" yields "上海", which matches the provinces entry and keeps the lookup below at
			// index 0.
			if (location.getProvince() == null)
			{
				mTvCity.setText(location.getCity().substring(0, 2) + "-" + location.getCity() + "-" + location.getDistrict());
			}
			else
			{
				mTvCity.setText(location.getProvince() + "-" + location.getCity() + "-" + location.getDistrict());
			}

			// The located town fills the street field directly, unlike a wheel selection, which
			// clears it.
			streetTv.setText(location.getTown());
			mEtAddress.setText(location.getAddress());

			// Street options are fetched for the located district so the street popup can be
			// opened afterwards.
			getStreetList(location.getDistrict());
			String[] str = mTvAdd.getText().toString().split("-");
			province = str[0];
			city = str[1];
			town = str[2];
			// Same index lookup as initData, so the wheel popup opens on the located province and
			// district.
			for (int i = 0; i < provinces.length; i++)
			{
				if (provinces[i].equals(province))
				{
					porindex = i;
				}
			}
			if (porindex == 0)
			{
				for (int i = 0; i < shanghai.length; i++)
				{
					if (shanghai[i].equals(town))
					{
						townindex = i;
					}
				}
			}
		}

	}

	/**
	 * Wheel adapter over a plain array that draws items at size 20 in the sans-serif face.
	 */
	private class AddressAdapter extends ArrayWheelAdapter
	{

		int currentItem;
		int currentValue;

		private AddressAdapter(Context context, Object[] items)
		{
			super(context, items);
			setTextSize(20);
		}

		@Override protected void configureTextView(TextView view)
		{
			super.configureTextView(view);
			if (currentItem == currentValue)
			{
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override public View getItem(int index, View cachedView, ViewGroup parent)
		{
			// Records the index of the item being drawn before delegating to the base adapter.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}

	}

}
