/*
 * Shows the result of a finished payment and can print a receipt. onCreate reads the payment
 * record, the payment code and the print template from the launching intent. It fills in the order
 * number, the amount, the payment method label and the current time. When printing was requested
 * and the Bluetooth printer is connected, it turns the record into a string map that
 * GenernalPrint2 uses to fill the template. Leaving through the button or the BACK key returns
 * RESULT_OK, sets NaKeApplication.IsPay and clears the activities held by ActivityManager.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarilin.app.R;
import com.brarilin.app.bean.FooterPrintBean;
import com.brarilin.app.bean.GoodData;
import com.brarilin.app.bean.HeaderPrintBean;
import com.brarilin.app.bean.ItemsHeaderBean;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.bean.MyFooterPrint;
import com.brarilin.app.bean.MyHeaderPrint;
import com.brarilin.app.bean.MyItemsHeader;
import com.brarilin.app.bean.PaySuccessBean;
import com.brarilin.app.bean.PrintTempBean;
import com.brarilin.app.common.util.BluetoothPrinter;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.manager.ActivityManager;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 支付成功界面
 *
 */
public class PaySuccessActivity extends BaseActivity {
	// 返回按钮
	private Button button;
	private BluetoothPrinter printer;
	TextView title, tv_back;
	PaySuccessBean payBean;
	MemberMessage memberMessage;
	ArrayList<GoodData> goodDatas;
	double DiscountPrice;
	String price1, price2, price3, price4, price5;
	String mem;
	int type;
	String menname;
	boolean chong;
	TextView textView1, textView2, textView3, textView4, tv_fs;
	ArrayList<String> imagelist = new ArrayList<>();
	String money, paytype, payname;
	String time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		button = (Button) findViewById(R.id.success_back);
		title = (TextView) findViewById(R.id.tv_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setVisibility(View.GONE);
		textView1 = (TextView) findViewById(R.id.ding_tv);
		textView2 = (TextView) findViewById(R.id.money_tv);
		textView3 = (TextView) findViewById(R.id.time_tv);
		tv_fs = (TextView) findViewById(R.id.fs_tv);
		title.setText("温馨提示");
		Intent intent = getIntent();
		// payBean is required, because the amount display below dereferences it without a null
		// check.
		payBean = intent.getParcelableExtra("paybean");
		memberMessage = getIntent().getParcelableExtra("memberMessage");
		DiscountPrice = intent.getDoubleExtra("discout", 0);
		price1 = intent.getStringExtra("price1");
		price2 = intent.getStringExtra("price2");
		price3 = intent.getStringExtra("price3");
		price4 = intent.getStringExtra("price4");
		price5 = intent.getStringExtra("price5");
		mem = intent.getStringExtra("mem");
		type = intent.getIntExtra("type", 0);
		menname = intent.getStringExtra("memname");
		chong = intent.getBooleanExtra("chong", false);
		textView1.setText(intent.getStringExtra("ding"));
		// When chong is true, the paid amount is shown. Otherwise a bill code starting with "CN"
		// shows the total, and any other code shows the discounted amount. The bill code needs at
		// least two characters, or substring throws.
		if (chong) {
			textView2.setText("¥" + payBean.getPayMoney());
		} else {
			if (payBean.getBillCode().substring(0, 2).equals("CN")) {
				textView2.setText("¥" + payBean.getTotalMoney());
			} else {
				textView2.setText("¥" + payBean.getDiscountMoney());
			}
		}
		money = intent.getStringExtra("money");

		paytype = intent.getStringExtra("paytype");
		// paytype must be present, since equals is called on it. Six codes have their own labels,
		// and any other value, including an empty string, falls through to the last label.
		if (paytype.equals("001")) {
			payname = "支付宝";
			tv_fs.setText(payname);
		} else if (paytype.equals("002")) {
			payname = "微信支付";
			tv_fs.setText(payname);
		} else if (paytype.equals("2")) {
			payname = "银联支付";
			tv_fs.setText(payname);
		} else if (paytype.equals("0")) {
			payname = "余额支付";
			tv_fs.setText(payname);
		} else if (paytype.equals("1")) {
			payname = "现金支付";
			tv_fs.setText(payname);
		} else if (paytype.equals("3")) {
			payname = "联合支付";
			tv_fs.setText(payname);
		} else {
			payname = "积分支付";
			tv_fs.setText(payname);
		}

		// The time shown is taken when this screen opens, formatted in the device's default zone;
		// it is not read from payBean.
		Date date0 = new Date();
		DateFormat format0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		time = format0.format(date0);
		textView3.setText(time);
		// setResult has to come before finish for RESULT_OK to be delivered. After that, IsPay is
		// raised and every activity held by ActivityManager is removed.
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
				NaKeApplication.IsPay = true;
				ActivityManager.getActivityManager().removeAllActivity();
				finish();
			}
		});
		if (NaKeApplication.getInstance().isSunMi()) {
		}
		printer = BluetoothPrinter.getInstance();
		goodDatas = intent.getParcelableArrayListExtra("goodDatas");
		PrintTempBean printTemplete = intent.getParcelableExtra("printbean");
		// Printing needs all three: the isprint extra, a template and a connected printer. The
		// template stores its three sections as JSON strings, which are parsed and stored back for
		// GenernalPrint2 to read.
		if (intent.getBooleanExtra("isprint", false) && printTemplete != null && printer.isConnected()) {
			Gson printgson = new Gson();
			printTemplete.setMyHeaderPrint(printgson.fromJson(printTemplete.getHeaderPrint(), MyHeaderPrint.class));
			printTemplete.setMyItemsHeader(printgson.fromJson(printTemplete.getItemsHeader(), MyItemsHeader.class));
			printTemplete.setMyFooterPrint(printgson.fromJson(printTemplete.getFooterPrint(), MyFooterPrint.class));
			// payBean goes through Gson twice, so each template key can look up the JSON field of
			// the same name as a string.
			GenernalPrint2(printTemplete, toMap(printgson.toJson(payBean)));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (NaKeApplication.getInstance().isSunMi()) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK runs the same exit steps as the button and then still passes the event to the
		// superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_OK);
			finish();
			ActivityManager.getActivityManager().removeAllActivity();
			NaKeApplication.IsPay = true;
			break;

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Parses a flat JSON object into a string map. Gson reads numbers as their text, so
	 * {"PayMoney":12.5} yields "12.5". A null result makes GenernalPrint2 return without printing.
	 */
	private Map<String, String> toMap(String str) {
		Gson gson = new Gson();
		Map<String, String> gsonMap = gson.fromJson(str, new TypeToken<Map<String, String>>() {
		}.getType());
		return gsonMap;
	}

	/**
	 * Prints the header, the item table and the footer in that order, each driven by template
	 * entries whose keys select values from dataMap. Only IOException is caught, so a write
	 * failure leaves a partial receipt while the screen stays open.
	 */
	private void GenernalPrint2(PrintTempBean temp, Map<String, String> dataMap) {
		try {
			if (temp == null || dataMap == null)
				return;

			List<HeaderPrintBean> HeaderPrint = temp.getMyHeaderPrint().getHeaderPrint();
			if (HeaderPrint != null) {
				int count = HeaderPrint.size();
				for (int i = 0; i < count; i++) {
					String keyvalue = HeaderPrint.get(i).getKey();
					// An empty key prints the name with alignment 1 plus a blank line. ShopTitle
					// prints the same without the blank line. Any other key prints the name, " : "
					// and the mapped value with alignment 0, and a key missing from the map prints
					// "null".
					if (StringUtils.isEmpty(keyvalue)) {
						printer.printAlignment(1);
						printer.printText(HeaderPrint.get(i).getName());
						printer.printLine();
						printer.printLine();
					} else if (keyvalue.equals("ShopTitle")) {
						printer.printAlignment(1);
						printer.printText(HeaderPrint.get(i).getName());
						printer.printLine();
					} else {
						String value = dataMap.get(keyvalue);
						printer.printAlignment(0);
						printer.printText(HeaderPrint.get(i).getName() + " : " + value);
						printer.printLine();
					}
				}
			}
			printer.printAlignment(0);
			printer.printDashLine();

			List<ItemsHeaderBean> ItemsHeader = temp.getMyItemsHeader().getItemsHeader();
			if (ItemsHeader != null) {
				int count = ItemsHeader.size();

				// 打印3列
				if (temp.getItemsHeaderType() == 2 || temp.getItemsHeaderType() == 3)
				{
					// Only item header types 2 and 3 print this table, and it needs at least three
					// header entries. The columns are entry 0, the part of entry 2 before "|", and
					// entry 1. Each row holds goods name, number and total money.
					printer.printText(ItemsHeader.get(0).getName());
					printer.printTabSpace(2);
					String[] numtime = ItemsHeader.get(2).getName().split("\\|");
					if (numtime[0] != null) {
						printer.printText("    " + numtime[0]);
					} else {
						printer.printText("    " + "数量");
					}
					printer.printTabSpace(1);
					printer.printText("    " + ItemsHeader.get(1).getName());
					printer.printLine();
					if (goodDatas != null) {
						for (int i = 0; i < goodDatas.size(); i++) {
							printer.printThreeColumn(goodDatas.get(i).getGoodsName(), goodDatas.get(i).getNumber(),
									goodDatas.get(i).getTotalMoney());
						}
					}
				}
				// This dash line depends only on the header list having entries, even when no
				// table was printed.
				if (count > 0)
					printer.printDashLine();
			}

			List<FooterPrintBean> FooterPrint = temp.getMyFooterPrint().getFooterPrint();
			if (FooterPrint != null) {
				int count = FooterPrint.size();
				for (int i = 0; i < count; i++) {
					// A BillCode entry gets an extra dash line above it, and RemarkNew takes its
					// value from the Remark key. Missing or empty values become "".
					if (FooterPrint.get(i).getKey().equals("BillCode")) {
						printer.printDashLine();
					}
					String getkey = FooterPrint.get(i).getKey();
					if (getkey.equals("RemarkNew")) {
						getkey = "Remark";
					}
					String value = dataMap.get(getkey);
					if (StringUtils.isEmpty(value))
						value = "";
					// Amount entries print with a "￥ " prefix only when the value parses above
					// zero, or when the name is one of the two listed labels, which print even
					// when the value is zero or empty. A non-numeric value makes parseDouble
					// throw, and nothing here catches it.
					if (FooterPrint.get(i).isIsAmount()) {
						if (!TextUtils.isEmpty(value) && Double.parseDouble(value) > 0) {
							printer.printText(FooterPrint.get(i).getName() + " "
									+ (FooterPrint.get(i).isIsAmount() ? ("￥ " + value) : value) + "\n");
						} else if (FooterPrint.get(i).getName().equals("消费金额")
								|| FooterPrint.get(i).getName().equals("应付金额")) {
							printer.printText(FooterPrint.get(i).getName() + " "
									+ (FooterPrint.get(i).isIsAmount() ? ("￥ " + value) : value) + "\n");
						}
					} else {
						printer.printText(FooterPrint.get(i).getName() + " "
								+ (FooterPrint.get(i).isIsAmount() ? ("￥ " + value) : value) + "\n");
					}
				}
			}

			// Ends with a dash line, the template's footer text, a fixed support line and
			// printLine(3).
			printer.printDashLine();
			printer.printText(temp.getFooterContent());
			printer.printLine();
			printer.printText("本店由蓝鲸收银提供技术支持");
			printer.printLine(3);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
