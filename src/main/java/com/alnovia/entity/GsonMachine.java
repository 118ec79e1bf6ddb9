package com.alnovia.entity;

/**
 * Gson target for the machine list replies (v2/machine/page/query, v2/machine/favorite/query).
 */
public class GsonMachine {

	private int result_code;
	private String result_msg;
	/**
	 * This is null when the reply has no machine_list key.
	 */
	private MachineList[] machine_list;

	public int getResult_code() {
		return result_code;
	}
	public String getResult_msg() {
		return result_msg;
	}
	public MachineList[] getMachine_list() {
		return machine_list;
	}

	/**
	 * One machine: machine_ico is its flag code ("10".."50"), enabled_flag 1 when it is online,
	 * distance in metres from the position sent.
	 */
	public static class MachineList {
		private int machine_id;
		private String machine_number;
		private String machine_name;
		private String area_name;
		/**
		 * This is a text code such as "10"; compare it as text.
		 */
		private String machine_ico;
		/**
		 * Treat only 1 as online.
		 */
		private int enabled_flag;
		/**
		 * Distance is in whole metres, so 850 means 850 m.
		 */
		private int distance;

		public int getMachine_id() {
			return machine_id;
		}
		public String getMachine_number() {
			return machine_number;
		}
		public String getMachine_name() {
			return machine_name;
		}
		public String getArea_name() {
			return area_name;
		}
		public String getMachine_ico() {
			return machine_ico;
		}
		public int getEnabled_flag() {
			return enabled_flag;
		}
		public int getDistance() {
			return distance;
		}
	}
}
