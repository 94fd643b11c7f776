/*
 * Holds one coach's profile and certification data as a plain serializable model, with a getter
 * and setter for each field and no checks or conversions. Callers fill it field by field, or
 * through whatever maps records onto BaseModel subclasses, and read the values back unchanged.
 * Ages, birth dates, audit and confirmation flags and timestamps are all kept as raw strings.
 * Parsing or validating them is left to the code that reads them.
 */
package com.syderix.sportunion.module.coach.bean;

import com.syderix.sportunion.base.BaseModel;

import java.io.Serializable;

public class CoachBean extends BaseModel implements Serializable {

	private String coach_id;
	private String coach_name;
	private String coach_nickname;
	/**
	 * Free-form string. No set of allowed values is enforced here.
	 */
	private  String audit_state;
	private String teaching_information;//教导资质
	private  String coach_certificate_isconfirmed;//是否认证
	/**
	 * Kept as text rather than a number, so no range check or parse happens when it is set.
	 */
	private  String coach_age;
  private  String coach_certificate_name;//资格证名


  private  String modifytime;//修改时间
	/**
	 * Primitive int, so an unset gender reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int coach_gender;
	private String coach_birth;
	/**
	 * The ID number, the ID image value and the ID image URL are three separate fields. Setting
	 * one never fills the others.
	 */
	private String coach_idcard;
	private String coach_idcard_img;
	private String coach_idcard_imgurl;//身份证地址
	private  String coach_certificate_code;//证书编码
	private  String createTime;//创建时间
	private String coach_tel;
	private String note;
	private String coach_experience;


	private String user_id;
	/**
	 * Like coach_type below, this int defaults to 0 when the source data leaves it out.
	 */
	private int sport_id;
	private int coach_type;//教练的类型
	private String coach_certificate_imgurl;//教练证书地址
	private String coach_certificate_type;//证书的类型
	/**
	 * Boxed Double, so it stays null until set. A caller that unboxes it into a primitive double
	 * without a null check throws.
	 */
	private Double coach_cost;//交了多少钱
	private  String user_avatar;//用户的图像
	/**
	 * Static, so one value is shared by every instance. Both setter pairs below change it for the
	 * whole class.
	 */
	private static long serialVersionUID = 6634206233227976130L;


	public String getCoach_experience() {
		return coach_experience;
	}

	public void setCoach_experience(String coach_experience) {
		this.coach_experience = coach_experience;
	}

	public String getCoach_age() {
		return coach_age;
	}

	public void setCoach_age(String coach_age) {
		this.coach_age = coach_age;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public String getCoach_idcard_img() {
		return coach_idcard_img;
	}

	public void setCoach_idcard_img(String coach_idcard_img) {
		this.coach_idcard_img = coach_idcard_img;
	}

	public String getCoach_certificate_name() {
		return coach_certificate_name;
	}

	public void setCoach_certificate_name(String coach_certificate_name) {
		this.coach_certificate_name = coach_certificate_name;
	}

	public String getAudit_state() {
		return audit_state;
	}

	public void setAudit_state(String audit_state) {
		this.audit_state = audit_state;
	}

	public String getCoach_birth() {
		return coach_birth;
	}

	public void setCoach_birth(String coach_birth) {
		this.coach_birth = coach_birth;
	}

	public String getCoach_id() {
		return coach_id;
	}

	public void setCoach_id(String coach_id) {
		this.coach_id = coach_id;
	}

	public String getCoach_certificate_code() {
		return coach_certificate_code;
	}

	public void setCoach_certificate_code(String coach_certificate_code) {
		this.coach_certificate_code = coach_certificate_code;
	}

	public String getCoach_tel() {
		return coach_tel;
	}

	public void setCoach_tel(String coach_tel) {
		this.coach_tel = coach_tel;
	}

	public int getSport_id() {
		return sport_id;
	}

	public void setSport_id(int sport_id) {
		this.sport_id = sport_id;
	}

	public String getCoach_idcard_imgurl() {
		return coach_idcard_imgurl;
	}

	public void setCoach_idcard_imgurl(String coach_idcard_imgurl) {
		this.coach_idcard_imgurl = coach_idcard_imgurl;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getCoach_nickname() {
		return coach_nickname;
	}

	public void setCoach_nickname(String coach_nickname) {
		this.coach_nickname = coach_nickname;
	}

	public String getCoach_idcard() {
		return coach_idcard;
	}

	public void setCoach_idcard(String coach_idcard) {
		this.coach_idcard = coach_idcard;
	}

	/**
	 * This pair and getSerialVersionUID/setSerialVersionUID below read and write the same static
	 * field.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public static void setSerialversionuid(long serialversionuid) {
		serialVersionUID = serialversionuid;
	}

	public int getCoach_gender() {
		return coach_gender;
	}

	public void setCoach_gender(int coach_gender) {
		this.coach_gender = coach_gender;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getCoach_name() {
		return coach_name;
	}

	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}

	public String getTeaching_information() {
		return teaching_information;
	}

	public void setTeaching_information(String teaching_information) {
		this.teaching_information = teaching_information;
	}

	public String getCoach_certificate_isconfirmed() {
		return coach_certificate_isconfirmed;
	}

	public void setCoach_certificate_isconfirmed(String coach_certificate_isconfirmed) {
		this.coach_certificate_isconfirmed = coach_certificate_isconfirmed;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public static void setSerialVersionUID(long serialVersionUID) {
		CoachBean.serialVersionUID = serialVersionUID;
	}

	public int getCoach_type() {
		return coach_type;
	}

	public void setCoach_type(int coach_type) {
		this.coach_type = coach_type;
	}

	public String getCoach_certificate_imgurl() {
		return coach_certificate_imgurl;
	}

	public void setCoach_certificate_imgurl(String coach_certificate_imgurl) {
		this.coach_certificate_imgurl = coach_certificate_imgurl;
	}

	/**
	 * Returns null when no cost was ever set, unlike the int getters, which return 0.
	 */
	public Double getCoach_cost() {
		return coach_cost;
	}

	public void setCoach_cost(Double coach_cost) {
		this.coach_cost = coach_cost;
	}

	/**
	 * Returned exactly as stored. No date format is imposed on this value or on createTime.
	 */
	public String getModifytime() {
		return modifytime;
	}

	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
	}

	public String getCoach_certificate_type() {
		return coach_certificate_type;
	}

	public void setCoach_certificate_type(String coach_certificate_type) {
		this.coach_certificate_type = coach_certificate_type;
	}
}
