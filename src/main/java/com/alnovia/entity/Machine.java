/*
 * A serializable value object that describes one machine by id, number, name, area name and icon
 * string, with a result code alongside. The fields are package-private, so classes in this package
 * can also read them directly.
 */
package com.alnovia.entity;

import java.io.Serializable;

public class Machine implements Serializable{

	/**
	 * Starts at -1, and the constructor leaves it there, so a Machine built in code reports -1
	 * until setResult_code is called.
	 */
	int result_code = -1;
	int machine_id;
	String machine_number;
	String machine_name;
	String area_name;
	String machine_ico;
	
	/**
	 * Lists every field except result_code.
	 */
	@Override
	public String toString() {
		return "Machine [machine_id=" + machine_id + ", machine_number="
				+ machine_number + ", machine_name=" + machine_name
				+ ", area_name=" + area_name + ", machine_ico=" + machine_ico
				+ "]";
	}
	
	/**
	 * The only constructor; it sets the five descriptive fields and no others.
	 */
	public Machine(int machine_id, String machine_number, String machine_name,
			String area_name, String machine_ico) {
		this.machine_id = machine_id;
		this.machine_number = machine_number;
		this.machine_name = machine_name;
		this.area_name = area_name;
		this.machine_ico = machine_ico;
	}
	
	public int getResult_code() {
		return result_code;
	}
	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}
	public int getMachine_id() {
		return machine_id;
	}
	public void setMachine_id(int machine_id) {
		this.machine_id = machine_id;
	}
	public String getMachine_number() {
		return machine_number;
	}
	public void setMachine_number(String machine_number) {
		this.machine_number = machine_number;
	}
	public String getMachine_name() {
		return machine_name;
	}
	public void setMachine_name(String machine_name) {
		this.machine_name = machine_name;
	}
	public String getArea_name() {
		return area_name;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public String getMachine_ico() {
		return machine_ico;
	}
	public void setMachine_ico(String machine_ico) {
		this.machine_ico = machine_ico;
	}
	
}
