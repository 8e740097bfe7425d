/*
 * Binds a scanned device to an elevator: an accelerometer Bluetooth card, an elevator-access
 * Bluetooth card or a SIM card. handleIntent stores ids and numbers from the launching Intent, and
 * init uses contractType to set the labels. For SIM type "4", init also shows the elevator,
 * terminal-port and related-elevator views and preloads the related elevators already bound. Picks
 * made in SelectContractActivity and SelectElevatorActivity come back through EventBus; a position
 * of -1 targets the main fields and an index targets a related row. The bind button sends one of
 * three POST requests, and on success it posts events and closes the screen.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.bit.commonView.CustomListView;
import com.zenvilin.printtools.dialog.ImageAlertDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.AddElevatorBean;
import com.zenvilin.uppercomputer.modle.more.bean.AddElevatorPar;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingBuildBean;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingSimCardPar;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorDetailsBean;
import com.zenvilin.uppercomputer.modle.more.bean.RelationElevatorBean;
import com.zenvilin.uppercomputer.modle.more.community.SelectContractActivity;
import com.zenvilin.uppercomputer.modle.more.community.event.ContractNumEvent;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter.AddRelationElevatorAdapter;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BindingDeviceSuccessEvent;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BuildListEvent;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.ElevatorNumEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import app.ui.helper.UrlParamBuilder;
import com.zenvilin.uppercomputer.views.dialog.BottomDialog;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码绑定页面
 */
public class ScanBundlingActivity extends BaseActivity {


	@BindView(R.id.title_bar_view)
	TitleBarView titleBarView;
	@BindView(R.id.tv_device_str)
	TextView tvDeviceStr;
	@BindView(R.id.tv_device_num)
	TextView tvDeviceNum;
	@BindView(R.id.tv_contract_num)
	TextView tvContractNum;
	@BindView(R.id.rl_elevator_num)
	RelativeLayout rlElevatorNum;
	@BindView(R.id.tv_elevator_num)
	TextView tvElevatorNum;
	@BindView(R.id.rl_terminal)
	RelativeLayout rlTerminal;
	@BindView(R.id.tv_terminal_num)
	TextView tvTerminalNum;
	@BindView(R.id.lv_relation_elevator)
	CustomListView lvRelationElevator;
	@BindView(R.id.tv_add_elevator)
	TextView tvAddElevator;
	@BindView(R.id.ll_error)
	LinearLayout llError;
	@BindView(R.id.tv_error_reason)
	TextView tvErrorReason;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.tv_bundling)
	TextView tvBundling;

	/**
	 * Shared by showDialogError and showDeleteDialog. Each call replaces it, so onDestroy can
	 * dismiss only the most recent dialog.
	 */
	private ImageAlertDialog mDialogCreate;

	//二维码类型 2：加速度蓝牙卡    3：梯禁蓝牙卡 4：SIM卡
	private String contractType;
	//	电梯名称
	private String elevatorNum;
	//	电梯id
	private String elevatorId;
	//	合同num
	private String contractNo;
	//	列表传递过来的合同编号
	private String contractNoNetwork;
	//	设备号
	private String number;

	/**
	 * Terminal port of the main elevator. It stays null until a port is picked in the bottom
	 * dialog with position -1, and the SIM bind refuses to run while it is null.
	 */
	private Integer port;

	/**
	 * Built only in the type "4" branch of init and null for other types. The event handlers check
	 * for null before touching it.
	 */
	private AddRelationElevatorAdapter adapter;
	/**
	 * Kept in a field so the dialog's own cancel and item-click lambdas can dismiss it, and so can
	 * onDestroy.
	 */
	private BottomDialog dialogBottom;
	//  小区id
	private String communityId;
	/**
	 * Passed through to SelectElevatorActivity so the elevator list can be scoped to this
	 * building.
	 */
	private String buildId;

	@Override
	protected int getLayoutResourceId() {
		return R.layout.activity_scan_bundling;
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		communityId = intent.getStringExtra("community_id");
		buildId = intent.getStringExtra("build_id");
		// Kept apart from contract_no. It reaches the contract field only when the user confirms
		// the error dialog in showDialogError.
		contractNoNetwork = intent.getStringExtra("contract_no_network");
		contractType = intent.getStringExtra("contract_type");
		elevatorId = intent.getStringExtra("elevator_id");
		elevatorNum = intent.getStringExtra("elevator_num");
		contractNo = intent.getStringExtra("contract_no");
		number = intent.getStringExtra("mac_number");
	}

	@Override
	protected void init() {
		// Registration is needed for the two @Subscribe handlers that receive picker results. It
		// is paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		titleBarView.setLeftOnClickListener(view -> finish());
		tvContractNum.setText(contractNo);
		tvDeviceNum.setText(number);
		// Only "4" shows the SIM-specific views and creates the adapter. Any other value keeps the
		// layout as it was inflated.
		switch (contractType) {
			case "2":
				titleBarView.setTvTitleText("加速度二维码");
				tvDeviceStr.setText("加速度蓝牙卡");
				break;
			case "3":
				titleBarView.setTvTitleText("梯禁二维码");
				tvDeviceStr.setText("梯禁蓝牙卡");
				break;
			case "4":
				titleBarView.setTvTitleText("SIM卡二维码");
				tvDeviceStr.setText("SIM卡");
				tvElevatorNum.setText(elevatorNum);
				rlElevatorNum.setVisibility(View.VISIBLE);
				rlTerminal.setVisibility(View.VISIBLE);
				lvRelationElevator.setVisibility(View.VISIBLE);
				adapter = new AddRelationElevatorAdapter(mActivity);
				// The row callback's first argument picks the action: 0 opens the contract picker,
				// 1 opens the elevator picker and 2 opens the port dialog for that row. The row
				// index goes out as the "position" extra so the returning event updates that row
				// and not the main fields.
				adapter.setOnClickSelectListener((i, position) -> {
					Intent intent;
					switch (i) {
						case 0:
							//选择合同
							intent = new Intent(mActivity, SelectContractActivity.class);
							intent.putExtra("community_id", communityId);
							break;
						case 1:
							intent = new Intent(mActivity, SelectElevatorActivity.class);
							intent.putExtra("community_id", communityId);
							intent.putExtra("build_id", buildId);
							break;
						case 2:
							showBottomDialog(position);
							return;
						default:
							return;
					}
					intent.putExtra("position", position);
					startActivity(intent);
				});
				// Deleting a row always asks for confirmation first, showing the text the adapter
				// supplies.
				adapter.setOnClickDeleteListener((s, position) -> showDeleteDialog(s, position));
				lvRelationElevator.setAdapter(adapter);
				// Preloads the elevators already linked to the main elevator so they appear as
				// editable rows.
				getElevatorDetails(elevatorId);
				break;
			default:
				break;
		}
	}

	/**
	 * 获取电梯详情
	 */
	private void getElevatorDetails(String id) {
		BaseNetUtils netUtils = new BaseNetUtils(this);
		// With a null or empty id no request is sent, the list stays empty and the add button
		// keeps its layout visibility.
		if (!TextUtils.isEmpty(id)) {
			String getElevatorDetailUrl = "http://api.example/v1/elevator/bind/{id}/detail".replace("{id}", id);
			netUtils.get(getElevatorDetailUrl, null, new DateCallBack<ElevatorDetailsBean>() {

				@Override
				public void onSuccess(int type, ElevatorDetailsBean bean) {
					super.onSuccess(type, bean);

					switch (type) {
						case 2:
							// Each RelationElevatorBean is copied into a RefDataBean and appended
							// to the adapter's list. The list is not cleared first.
							if (bean.getRefData() != null && bean.getRefData().size() > 0) {
								for (RelationElevatorBean data : bean.getRefData()) {
									BundlingSimCardPar.ElevatorsBean.RefDataBean refDataBean = new BundlingSimCardPar.ElevatorsBean.RefDataBean();
									refDataBean.setElevatorNum(data.getName());
									refDataBean.setId(data.getId());
									refDataBean.setInternalNumber(data.getInternalNumber());
									refDataBean.setPort(data.getTerminalPort());
									adapter.getList().add(refDataBean);
								}
								adapter.notifyDataSetChanged();
							}
							// Related rows are capped at two. The add button shows only while
							// there are fewer than two rows, so two preloaded rows make it
							// INVISIBLE. The same rule is applied again after adding and after
							// deleting a row.
							tvAddElevator.setVisibility(adapter.getList().size() < 2 ? View.VISIBLE : View.INVISIBLE);
							break;
						case 3:
							// Callback type 3 shows the server's message taken from the callback's
							// getErrorMsg.
							ToastUtils2.showToastText(getErrorMsg());
							break;
					}
				}

				@Override
				public void onFailure(int code, ServiceException ex) {
					super.onFailure(code, ex);
					ToastUtils2.showToastText(getErrorMsg());
				}
			});
		}
	}

	/**
	 * 绑定梯禁蓝牙卡
	 */
	private void bundlingElevatorMAC() {
		BaseNetUtils netUtils = new BaseNetUtils(mActivity);
		BaseMap map = new BaseMap();
		String bindElevatorMacUrl = "http://api.example/v1/elevator/bind-mac";
		map.put("id", elevatorId);
		// The contract number sent is whatever the field currently shows. This may be the intent
		// value, a picker result or contractNoNetwork set by the confirm dialog.
		map.put("qrCodeInternalNumber", tvContractNum.getText().toString());
		// The MAC is normalised with UrlParamBuilder.formatMac, and the same formatted value is
		// carried in the success event.
		map.put("macAddress", UrlParamBuilder.formatMac(number));
		netUtils.post(bindElevatorMacUrl, map, new DateCallBack<String>() {

			@Override
			public void onSuccess(int type, String bean) {
				super.onSuccess(type, bean);
				switch (type) {
					case 2:
						// On success the build list is told to refresh, listeners get a
						// BindingDeviceSuccessEvent of type 2 for this card, and the screen
						// closes. The accelerometer bind uses type 1 and the SIM bind uses type 3.
						EventBus.getDefault().post(new BuildListEvent(true));
						ToastUtils2.showToastText("绑定成功");
						BindingDeviceSuccessEvent event = new BindingDeviceSuccessEvent();
						event.setContent(UrlParamBuilder.formatMac(number));
						event.setId(elevatorId);
						event.setType(2);
						EventBus.getDefault().post(event);
						finish();
						break;
					case 3:
						// Code 96002 opens the yes/no dialog instead of a toast. Choosing yes only
						// swaps in contractNoNetwork; the user must tap bind again, because
						// nothing is retried automatically.
						if (getCode() == 96002) {
							// 提示用户确认
							showDialogError(getErrorMsg());
						} else {
							ToastUtils2.showToastText(getErrorMsg());
						}
						break;
				}
			}

			@Override
			public void onFailure(int code, ServiceException ex) {
				super.onFailure(code, ex);
				// Transport or server failures use the same 96002 split as business errors.
				if (getCode() == 96002) {
					// 提示用户确认
					showDialogError(getErrorMsg());
				} else {
					ToastUtils2.showToastText(getErrorMsg());
				}
			}
		});
	}

	/**
	 * 绑定加速度蓝牙卡
	 */
	private void bundlingSpeedMAC() {
		BaseNetUtils netUtils = new BaseNetUtils(mActivity);
		BaseMap map = new BaseMap();
		// Same request shape and handling as bundlingElevatorMAC, sent to the accelerometer
		// endpoint, with event type 1.
		String bindSpeedMacUrl = "http://api.example/v1/elevator/bind-accelerator-mac";
		map.put("id", elevatorId);
		map.put("qrCodeInternalNumber", tvContractNum.getText().toString());
		map.put("macAddress", UrlParamBuilder.formatMac(number));
		netUtils.post(bindSpeedMacUrl, map, new DateCallBack<String>() {

			@Override
			public void onSuccess(int type, String bean) {
				super.onSuccess(type, bean);
				switch (type) {
					case 2:
						EventBus.getDefault().post(new BuildListEvent(true));
						ToastUtils2.showToastText("绑定成功");
						BindingDeviceSuccessEvent event = new BindingDeviceSuccessEvent();
						event.setContent(UrlParamBuilder.formatMac(number));
						event.setId(elevatorId);
						event.setType(1);
						EventBus.getDefault().post(event);
						finish();
						break;
					case 3:
						if (getCode() == 96002) {
							// 提示用户确认
							showDialogError(getErrorMsg());
						} else {
							ToastUtils2.showToastText(getErrorMsg());
						}
						break;
				}
			}

			@Override
			public void onFailure(int code, ServiceException ex) {
				super.onFailure(code, ex);
				if (getCode() == 96002) {
					// 提示用户确认
					showDialogError(getErrorMsg());
				} else {
					ToastUtils2.showToastText(getErrorMsg());
				}
			}
		});
	}

	/**
	 * SIM卡绑定
	 */
	private void bundlingSimCardMAC() {
		BaseNetUtils netUtils = new BaseNetUtils(mActivity);
		// The SIM request is sent as an object body through setObjectType, not as key/value pairs.
		// It carries the ICCID from number, the main elevator's id and port, and the adapter's row
		// list as the related elevators.
		BundlingSimCardPar par = new BundlingSimCardPar();
		par.setIccId(number);
		par.setQrCodeInternalNumber(tvContractNum.getText().toString());
		BundlingSimCardPar.ElevatorsBean elevatorsBean = new BundlingSimCardPar.ElevatorsBean();
		elevatorsBean.setId(elevatorId);
		elevatorsBean.setPort(port);
		elevatorsBean.setRefData(adapter.getList());
		par.setElevators(elevatorsBean);

		BaseMap baseMap = new BaseMap();
		baseMap.setObjectType(par);
		String bindSimMacUrl = "http://api.example/v1/elevator/bind-sim";
		netUtils.post(bindSimMacUrl, baseMap, new DateCallBack<AddElevatorBean>() {

			@Override
			public void onSuccess(int type, AddElevatorBean bean) {
				super.onSuccess(type, bean);
				switch (type) {
					case 2:
						// A missing bean or an empty error list counts as full success. Otherwise
						// each error entry is matched by id. For example, errors for two
						// related-row ids put a message on each matching row, refresh the list,
						// post BuildListEvent and leave the screen open.
						if (bean == null || bean.getErrorData() == null || bean.getErrorData().size() <= 0) {
							ToastUtils2.showToastText("添加成功");
							BindingDeviceSuccessEvent event = new BindingDeviceSuccessEvent();
							event.setContent(number);
							event.setId(elevatorId);
							event.setType(3);
							EventBus.getDefault().post(event);
							finish();
						} else {
							List<AddElevatorPar> errorData = bean.getErrorData();
							for (AddElevatorPar data : errorData) {
								// Null entries in the error list are skipped.
								if (data == null) {
									continue;
								}
								// An error for the main elevator returns at once. Later entries
								// are not applied and BuildListEvent is not posted. Code 96002
								// opens the confirm dialog, and any other code shows its message
								// in llError.
								if (data.getId().equals(elevatorId)) {
									if (data.getErrorCode() == 96002) {
										showDialogError(data.getErrorMsg());
										llError.setVisibility(View.GONE);
									} else {
										llError.setVisibility(View.VISIBLE);
										tvErrorReason.setText(data.getErrorMsg());
									}
									return;
								} else {
									llError.setVisibility(View.GONE);
									for (int i = 0; i < adapter.getList().size(); i++) {
										if (data.getId().equals(adapter.getList().get(i).getId())) {
											adapter.getList().get(i).setErrorMsg(data.getErrorMsg());
										}
									}
								}
							}
							adapter.notifyDataSetChanged();
						}
						// Reached both after full success and after errors that affect only
						// related rows.
						EventBus.getDefault().post(new BuildListEvent(true));
						break;
					case 3:
						if (getCode() == 96002) {
							// 提示用户确认
							showDialogError(getErrorMsg());
						} else {
							ToastUtils2.showToastText(getErrorMsg());
						}
						break;
				}
			}

			@Override
			public void onFailure(int code, ServiceException ex) {
				super.onFailure(code, ex);
				if (getCode() == 96002) {
					// 提示用户确认
					showDialogError(getErrorMsg());
				} else {
					ToastUtils2.showToastText(getErrorMsg());
				}
			}
		});
	}

	@OnClick({R.id.rl_select_contract_num, R.id.rl_elevator_num, R.id.rl_terminal, R.id.tv_add_elevator, R.id.tv_cancel, R.id.tv_bundling})
	public void onViewClicked(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.rl_select_contract_num:
				//选择合同
				intent = new Intent(mActivity, SelectContractActivity.class);
				intent.putExtra("community_id", communityId);
				break;
			case R.id.rl_elevator_num:
				//选择电梯
				intent = new Intent(mActivity, SelectElevatorActivity.class);
				intent.putExtra("community_id", communityId);
				intent.putExtra("build_id", buildId);
				break;
			case R.id.rl_terminal:
				//选择终端
				showBottomDialog(-1);
				return;
			case R.id.tv_add_elevator:
				// Appends a blank row whose contract, elevator and port are then filled in through
				// the row's own pickers.
				adapter.addRefDataBean(new BundlingSimCardPar.ElevatorsBean.RefDataBean());
				adapter.notifyDataSetChanged();
				tvAddElevator.setVisibility(adapter.getList().size() < 2 ? View.VISIBLE : View.INVISIBLE);
				return;
			case R.id.tv_cancel:
				finish();
				return;
			case R.id.tv_bundling:
				//绑定
				String tip = "加装电梯不能绑定";
				switch (contractType) {
					case "2":
						if ("加装".equals(tvContractNum.getText().toString())) {
							ToastUtils2.showToastText(tip);
						} else {
							bundlingSpeedMAC();
						}
						break;
					case "3":
						if ("加装".equals(tvContractNum.getText().toString())) {
							ToastUtils2.showToastText(tip);
						} else {
							bundlingElevatorMAC();
						}
						break;
					case "4":
						if ("加装".equals(tvContractNum.getText().toString())) {
							ToastUtils2.showToastText(tip);
						} else {
							if (port != null) {
								bundlingSimCardMAC();
							} else {
								ToastUtils2.showToastText("请选择终端端口号");
							}
						}
						break;
				}
				return;
			default:
				return;
		}
		// Only the contract and elevator picker cases reach this point; every other branch returns
		// earlier.
		intent.putExtra("position", -1);
		startActivity(intent);
	}

	//显示选择dialog
	private void showBottomDialog(int position) {
		dialogBottom = new BottomDialog.BottomDialogBuilder(mActivity)
				.setLayoutRes(R.layout.dialog_select)  //设置dialog布局文件
				.setCancelable(false)
				.setOnBindView(view -> {
					// Each sim_card_port entry is later parsed with Integer.parseInt, so every
					// entry must be integer text or the item click throws NumberFormatException.
					List<String> listStr = Arrays.asList(getResources().getStringArray(R.array.sim_card_port));
					ListView listView = view.findViewById(R.id.lv_dialog_select_listview);
					listView.setAdapter(new CommonAdapter<String>(mActivity, R.layout.dialog_select_listview_item, listStr) {
						@Override
						protected void convert(ViewHolder viewHolder, String item, int position) {
							viewHolder.setText(R.id.tv_dialog_select_item, listStr.get(position));
						}
					});
					TextView tvDialogCancel = view.findViewById(R.id.tv_dialog_select_cancel);
					tvDialogCancel.setOnClickListener(cancelView -> dialogBottom.dismiss());
					listView.setOnItemClickListener((viewList, itemView, itemPosition, id) -> {
						// The position captured when the dialog opened decides the target: -1
						// writes the main port and label, and an index writes that row's port.
						if (position == -1) {
							port = Integer.parseInt(listStr.get(itemPosition));
							tvTerminalNum.setText(listStr.get(itemPosition));
						} else {
							adapter.getList().get(position).setPort(Integer.parseInt(listStr.get(itemPosition)));
							adapter.notifyDataSetChanged();
						}
						dialogBottom.dismiss();
					});
				})
				.build();
		dialogBottom.show(getSupportFragmentManager(), "ScanBundlingActivity");
	}

	/**
	 * Yes copies contractNoNetwork into the contract field, which the next bind request will send.
	 * No only closes the dialog.
	 */
	private void showDialogError(String error) {
		mDialogCreate = new ImageAlertDialog.Builder(mActivity)
				.setLayoutId(R.layout.dialog_contact_phone)
				.setShowCloseIcon(false)
				.setInitializer(view -> {
					TextView tvMsg = view.findViewById(R.id.tv_dialog_msg);
					TextView tvCancel = view.findViewById(R.id.tv_cancel);
					TextView tvConfirm = view.findViewById(R.id.tv_confirm);
					tvMsg.setText(error);
					tvConfirm.setText("是");
					tvCancel.setText("否");
					tvConfirm.setOnClickListener(view1 -> {
						tvContractNum.setText(contractNoNetwork);
						mDialogCreate.dismiss();
					});
					tvCancel.setOnClickListener(view1 -> mDialogCreate.dismiss());
				})
				.build();
		mDialogCreate.showDialog();
	}


	/**
	 * Confirming removes the row at the index captured when the dialog opened, then applies the
	 * two-row cap to the add button again.
	 */
	private void showDeleteDialog(String text, int position) {
		mDialogCreate = new ImageAlertDialog.Builder(mActivity)
				.setLayoutId(R.layout.dialog_contact_phone)
				.setShowCloseIcon(false)
				.setInitializer(view -> {
					TextView tvMsg = view.findViewById(R.id.tv_dialog_msg);
					TextView tvCancel = view.findViewById(R.id.tv_cancel);
					TextView tvConfirm = view.findViewById(R.id.tv_confirm);
					tvMsg.setText(text);
					tvConfirm.setOnClickListener(view1 -> {
						adapter.getList().remove(position);
						adapter.notifyDataSetChanged();
						tvAddElevator.setVisibility(adapter.getList().size() < 2 ? View.VISIBLE : View.INVISIBLE);
						mDialogCreate.dismiss();
					});
					tvCancel.setOnClickListener(view1 -> mDialogCreate.dismiss());
				})
				.build();
		mDialogCreate.showDialog();
	}

	/**
	 * Handles contract picker results. -1 updates the main contract field, and an index inside the
	 * list updates that row's internal number. Any other index is ignored, as it also is when the
	 * adapter does not exist.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void ContractNumEvent(ContractNumEvent event) {
		if (event == null) {
			return;
		}
		int position = event.getPosition();
		String contractNum = event.getContractNum();
		if (position == -1) {
			tvContractNum.setText(contractNum);
		}
		if (position >= 0 && adapter != null && adapter.getList().size() > position) {
			adapter.getList().get(position).setInternalNumber(contractNum);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Has the same name as the contract handler; EventBus tells them apart by parameter type. -1
	 * also replaces elevatorId, so every later bind request uses the newly chosen elevator.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void ContractNumEvent(ElevatorNumEvent event) {
		if (event == null) {
			return;
		}
		int position = event.getPosition();
		BundlingBuildBean elevatorBean = event.getElevatorBean();
		if (elevatorBean == null) {
			return;
		}
		if (position == -1) {
			tvElevatorNum.setText(elevatorBean.getName());
			elevatorId = elevatorBean.getId();
		}
		// Row results set both name and id, and the id is what the SIM request's error matching
		// compares against.
		if (position >= 0 && adapter != null && adapter.getList().size() > position) {
			adapter.getList().get(position).setElevatorNum(elevatorBean.getName());
			adapter.getList().get(position).setId(elevatorBean.getId());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (dialogBottom != null) {
			dialogBottom.dismiss();
		}
		if (mDialogCreate != null) {
			mDialogCreate.dismiss();
		}
	}
}
