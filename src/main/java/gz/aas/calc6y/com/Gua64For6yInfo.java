/*
 * Mutable, non-serializable holder for one gua record: eight text fields, two int indexes and a
 * list of YaoInfo entries. Each is read and written through accessors with no checks.
 */
package gz.aas.calc6y.com;

import java.util.ArrayList;

public class Gua64For6yInfo {
	/**
	 * All String fields stay null until set, so readers must allow for null.
	 */
	private String gua_id;
	private String gua_name;
	private String gua_add_info;
	private String gua_gong;
	private String gua_gong_yao;
	private String gua_gong_wx;
	private String gua_xiang;
	private String comments;
	/**
	 * These two indexes default to 0, and their setters accept any int, including negatives.
	 */
	private int i_fs_gan_inx;
	private int i_fs_zhi_inx;
	/**
	 * The list is stored by reference: setYaos keeps the caller's ArrayList and getYaos hands back
	 * that same list, so edits on either side are shared.
	 */
	private ArrayList<YaoInfo> yaos;

	public String getComments() {
		return comments;
	}

	public String getGua_add_info() {
		return gua_add_info;
	}

	public String getGua_gong() {
		return gua_gong;
	}

	public String getGua_gong_wx() {
		return gua_gong_wx;
	}

	public String getGua_gong_yao() {
		return gua_gong_yao;
	}

	public String getGua_id() {
		return gua_id;
	}

	public String getGua_name() {
		return gua_name;
	}

	public String getGua_xiang() {
		return gua_xiang;
	}

	public int getI_fs_gan_inx() {
		return i_fs_gan_inx;
	}

	public int getI_fs_zhi_inx() {
		return i_fs_zhi_inx;
	}

	public ArrayList<YaoInfo> getYaos() {
		return yaos;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setGua_add_info(String gua_add_info) {
		this.gua_add_info = gua_add_info;
	}

	public void setGua_gong(String gua_gong) {
		this.gua_gong = gua_gong;
	}

	public void setGua_gong_wx(String gua_gong_wx) {
		this.gua_gong_wx = gua_gong_wx;
	}

	public void setGua_gong_yao(String gua_gong_yao) {
		this.gua_gong_yao = gua_gong_yao;
	}

	public void setGua_id(String gua_id) {
		this.gua_id = gua_id;
	}

	public void setGua_name(String gua_name) {
		this.gua_name = gua_name;
	}

	public void setGua_xiang(String gua_xiang) {
		this.gua_xiang = gua_xiang;
	}

	public void setI_fs_gan_inx(int i_fs_gan_inx) {
		this.i_fs_gan_inx = i_fs_gan_inx;
	}

	public void setI_fs_zhi_inx(int i_fs_zhi_inx) {
		this.i_fs_zhi_inx = i_fs_zhi_inx;
	}

	public void setYaos(ArrayList<YaoInfo> yaos) {
		this.yaos = yaos;
	}

}
