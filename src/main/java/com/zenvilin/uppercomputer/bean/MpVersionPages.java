/*
 * Describes one page of records: the current page, the page size, the total count, the total page
 * count and a list of MpVersionBean entries. Each entry carries its own list of VersionBean
 * entries. None of the three classes has setters or assigning constructors, so every field keeps
 * its default of 0 or null unless code outside these classes writes it. The nesting is non-static
 * all the way down, so each inner object belongs to an enclosing instance.
 */
package com.zenvilin.uppercomputer.bean;

import java.io.Serializable;
import java.util.List;

public class MpVersionPages implements Serializable {

	private int currentPage;
	private int pageSize;
	private int total;
	private int totalPage;
	private List<MpVersionBean> records;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public List<MpVersionBean> getRecords() {
		return records;
	}

	public int getTotal() {
		return total;
	}

	public int getTotalPage() {
		return totalPage;
	}


	/**
	 * Because this class is non-static, each instance holds a hidden reference to an enclosing
	 * MpVersionPages and cannot be created without one.
	 */
	public class MpVersionBean implements Serializable {
		private long createTime;
		private String creatorId;
		private int dataStatus;
		private String elevatorNo;
		private int elevatorType;
		private String id;
		private long modifiTime;
		private String remark;
		private String vendorType;
		private List<VersionBean> versions;

		public long getCreateTime() {
			return createTime;
		}

		public String getCreatorId() {
			return creatorId;
		}

		public int getDataStatus() {
			return dataStatus;
		}

		public String getElevatorNo() {
			return elevatorNo;
		}

		public int getElevatorType() {
			return elevatorType;
		}

		public String getId() {
			return id;
		}

		public long getModifiTime() {
			return modifiTime;
		}

		public String getRemark() {
			return remark;
		}

		public String getVendorType() {
			return vendorType;
		}

		public List<VersionBean> getVersions() {
			return versions;
		}

		/**
		 * Also non-static, so each instance needs an enclosing MpVersionBean. Java serialization
		 * of an instance also writes that enclosing object through the hidden reference.
		 */
		public class VersionBean implements Serializable {
			private long createAt;
			private String filePath;
			private String id;
			private int represent;
			private int unusualStatus;
			private String version;

			public long getCreateAt() {
				return createAt;
			}

			public String getFilePath() {
				return filePath;
			}

			public String getId() {
				return id;
			}

			public int getRepresent() {
				return represent;
			}

			public int getUnusualStatus() {
				return unusualStatus;
			}

			public String getVersion() {
				return version;
			}
		}
	}
}
