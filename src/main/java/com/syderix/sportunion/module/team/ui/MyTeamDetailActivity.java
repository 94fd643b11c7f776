/*
 * Shows one team's details and members and lets the current user act on them according to role.
 * getTeamDetail posts the intent's team id and the session token, tagged WHAT_GET_DETAIL.
 * onHandlerSuccess routes each successful reply by msg.what. Detail replies repaint the header,
 * member grid and action button, while member-removal replies trigger a fresh detail load. The
 * action button's tag holds a TeamButtonEnum that decides what a click does, and role, taken from
 * the detail reply, gates removal by long press.
 */
package com.syderix.sportunion.module.team.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.enums.TeamButtonEnum;
import com.syderix.sportunion.helper.CommonBeanHelper;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.team.adapter.TeamDetailGridAdapter;
import com.syderix.sportunion.module.team.model.Member;
import com.syderix.sportunion.module.team.model.TeamDetailInfo;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.CircleNetworkImageView;
import com.syderix.sportunion.widgets.DropListButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于查看队伍
 */
public class MyTeamDetailActivity extends BaseFragmentActivity implements AdapterView.OnItemLongClickListener{
    private TeamDetailGridAdapter mAdapter;
    private GridView mGridView;
    private List<Member> mList=new ArrayList<>();
    private Button applyBtn;
    /**
     * Request codes passed with each call and echoed back in msg.what; they must stay distinct for
     * onHandlerSuccess to route replies correctly.
     */
    private final int WHAT_REMOVE_MEMBER=1;
    private final int WHAT_GET_DETAIL=2;
    public static final int ROLE_LEADER = 2;
    public static final int ROLE_MEMBER = 1;
    /**
     * -1 until a detail reply with a member list arrives, so long-press removal stays off until
     * then.
     */
    public int role=-1;

    @Override
    protected void onHandlerSuccess(Message msg) {
        super.onHandlerSuccess(msg);
        switch (msg.what){
            case WHAT_REMOVE_MEMBER:
                removeAfter(msg);
                break;
            case WHAT_GET_DETAIL:
                getDetailAfter(msg);
                break;
        }
    }

    private void getDetailAfter(Message msg){
        Toast.makeText(this, "请求数据成功", Toast.LENGTH_SHORT).show();
        Gson gson=new Gson();
        // Gson maps the JSON body onto TeamDetailInfo by field name; missing keys leave that
        // class's defaults.
        TeamDetailInfo info=gson.fromJson(msg.obj.toString(), TeamDetailInfo.class);
        tv(R.id.tv_name).setText(info.getTeam_name());
        NetWorkHelper.getHelper(this).loadImage(info.getTeam_avatar(), (CircleNetworkImageView) v(R.id.iv_avatar));
        tv(R.id.tv_project).setText(CommonBeanHelper.getName(MetaProvider.sportList, info.getSport_id() + ""));
        tv(R.id.tv_team_note).setText(info.getTeam_note());
        // Builds the record line: for example, a win count of 3 and a war count of 5 give "3 / 5
        // 总共 5 场".
        tv(R.id.tv_record).setText(info.getTeam_war_win_count() + " / " + info.getTeam_war_count() + "  总共 " + info.getTeam_war_count() + " 场");
        // Shows current over maximum members: for example, 4 and 10 give "战队成员 4 / 10".
        tv(R.id.tv_pcount).setText("战队成员 " + info.getTeam_personnel_number() + " / " + info.getTeam_personnel_max());
        // role and the button are updated only together with the member list, so a reply without
        // members leaves both as they were.
        if (info.getMember() != null) {
            mList.clear();
            mList.addAll(info.getMember());
            mAdapter.notifyDataSetChanged();
            role=info.getUser_role();
            setApplyBtnText(role);
        }
    }

    private void removeAfter(Message msg){
        // Reloads the whole detail instead of removing the row locally, which also refreshes the
        // head count and the role.
        getTeamDetail();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的战队");
		setCustomContentView(R.layout.activity_team_detail);
        applyBtn=(Button)v(R.id.btn_join);
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is null until the first detail reply sets it, so clicks before then do
                // nothing.
                if(applyBtn.getTag()!=null){
                    TeamButtonEnum e=(TeamButtonEnum)applyBtn.getTag();
                    if(e==TeamButtonEnum.EXIT){
                        exit();
                    }
                    if(e==TeamButtonEnum.LIST){
                        toApplyList();
                    }
                }
            }
        });
        mGridView=(GridView)findViewById(R.id.grid);
        mAdapter=new TeamDetailGridAdapter(this, mList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemLongClickListener(this);
        getTeamDetail();
	}

    private void exit(){
        HashMap<String,String> paramsBody=new HashMap<>();
        paramsBody.put("team_id",getIntent().getStringExtra("team_id"));
        paramsBody.put("session_id", UserManager.getInstance().fetchLoginToken());
        NetWorkHelper.getHelper(this).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Team/TeamAction_getTeambyteamID.action", mHandler, paramsBody, WHAT_GET_DETAIL);
    }

    private void toApplyList(){
        Intent i=new Intent(this,ApplyMemberActivity.class);
        i.putExtra("team_id",getIntent().getStringExtra("team_id"));
        startActivity(i);
    }

    private void removeMember(int position){
        HashMap<String,String> paramsBody=new HashMap<>();
        paramsBody.put("team_id",getIntent().getStringExtra("team_id"));
        paramsBody.put("session_id", UserManager.getInstance().fetchLoginToken());
        // position indexes mList as it stands when the removal is confirmed, not when the long
        // press happened.
        paramsBody.put("target_user_id", mList.get(position).getUser_id());
        NetWorkHelper.getHelper(this).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Team/TeamAction_delTeamUserByteamIdAndUserId.action", mHandler, paramsBody, WHAT_REMOVE_MEMBER);
    }
	
	private void getTeamDetail() {
        // startLoading runs before every detail request, including the reload after a removal and
        // the one from onReload.
        startLoading();
        HashMap<String,String> paramsBody=new HashMap<>();
        paramsBody.put("team_id",getIntent().getStringExtra("team_id"));
        paramsBody.put("session_id", UserManager.getInstance().fetchLoginToken());
        NetWorkHelper.getHelper(this).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Team/TeamAction_getTeambyteamID.action", mHandler, paramsBody,WHAT_GET_DETAIL);
	}

    private void setApplyBtnText(int c){
        // Maps the role code to a button state; its toString becomes the label and the enum itself
        // becomes the tag read by the click listener.
        TeamButtonEnum state=TeamButtonEnum.getEnumByCode(c);
        applyBtn.setText(state.toString());
        applyBtn.setTag(state);
    }

    private void initMenu(){
        DropListButton menuItem = (DropListButton) View.inflate(this, R.layout.menu_item_text, null);
        menuItem.setText("编辑");
        rMenuItems.add(menuItem);
        addMenuItem(rMenuItems, ADD_RIGHT);
    }

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        String userID=UserManager.getInstance().getLoginUser().getUser_id();
        // Only a leader may remove members, and never themself: the logged-in user's id is
        // compared with the pressed member's id.
        if(role==ROLE_LEADER&&!userID.equals(mList.get(position).getUser_id())){
            AlertDialog.Builder b=new AlertDialog.Builder(this);
            b.setTitle("注意");
            b.setMessage("是否要删除该成员?");
            b.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeMember(position);
                    dialog.dismiss();
                }
            });
            b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            b.create().show();
        }
		// Returns true in every case, so the long press is consumed even when no dialog is shown.
		return true;
	}

    @Override
    public void onReload() {
        super.onReload();
        // A reload reruns the full detail request, repainting the header, grid and button.
        getTeamDetail();
    }
}
