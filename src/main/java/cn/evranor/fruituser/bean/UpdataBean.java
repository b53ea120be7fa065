/*
 * Holds the newest version record as three strings with plain accessors.
 */
package cn.evranor.fruituser.bean;

/**
 * The newest app version; version_code is compared with the installed one.
 */
public class UpdataBean {

	/**
	 * Text, so it must be parsed to a number before the comparison; compared as strings, "10"
	 * would sort before "9".
	 */
	private String version_code;
	private String update_log;
	private String download_url;

	public String getVersion_code() {
		return version_code;
	}
	public void setVersion_code(String version_code) {
		this.version_code = version_code;
	}
	public String getUpdate_log() {
		return update_log;
	}
	public void setUpdate_log(String update_log) {
		this.update_log = update_log;
	}
	public String getDownload_url() {
		return download_url;
	}
	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}
}
