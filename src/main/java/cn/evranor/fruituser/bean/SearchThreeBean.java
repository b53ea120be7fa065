/*
 * Holds up to three search keys and a count in plain fields; nothing here shifts the keys or keeps
 * number in step with them.
 */
package cn.evranor.fruituser.bean;

/**
 * The last three search keys, key1 the newest; number is how many are kept.
 */
public class SearchThreeBean {

	private String key1;
	private String key2;
	private String key3;
	/**
	 * An int, unlike the keys, so it reads 0 when never set.
	 */
	private int number;

	public String getKey1() {
		return key1;
	}
	public void setKey1(String key1) {
		this.key1 = key1;
	}
	public String getKey2() {
		return key2;
	}
	public void setKey2(String key2) {
		this.key2 = key2;
	}
	public String getKey3() {
		return key3;
	}
	public void setKey3(String key3) {
		this.key3 = key3;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
}
