package com.eg.laundry;

import com.eg.action.client.results.LoginData;
import com.eg.action.client.results.OperAdminData;
import com.eg.action.client.results.PreferLData;
import com.eg.action.client.results.PreferMData;
import com.eg.laundry.image.ImageLoader;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Class AccountSession.
 */
public final class AccountSession {

	/** The instance. */
	private static AccountSession instance;

	/**
	 * Gets the single instance of AccountSession.
	 * 
	 * @return single instance of AccountSession
	 */
	public static AccountSession getInstance() {
		// Created on the first call, and every later call returns that same object.
		if (instance == null) {
			instance = new AccountSession();
		}
		return instance;
	}

	/** The token. */
	private String token;

	/** The image loader. */
	private ImageLoader imageLoader;

	/** The login data. */
	private LoginData loginData;

	/** The system tip from the server (getTip), shown on the main screen. */
	private String systemTip;

	/**
	 * Instantiates a new account session.
	 */
	private AccountSession() {
	}

	/**
	 * Clear complain.
	 */
	public final void clearComplain() {
		// Most accessors below dereference loginData, so setLoginData must run first with a
		// non-null value. A null count here makes getComplain report 0.
		loginData.setComplain(null);
	}

	/**
	 * Clear repair.
	 */
	public final void clearRepair() {
		loginData.setRepair(null);
	}

	/**
	 * Clear transfer.
	 */
	public final void clearTransfer() {
		loginData.setTransfer(null);
	}

	/**
	 * 抵扣.
	 * 
	 * @param deduct
	 *            the deduct
	 */
	public final void deductTickets(double deduct) {
		// No floor is applied, so a balance of 2.0 less a deduction of 2.5 stores -0.5. A missing
		// balance counts as 0 before subtracting.
		this.setUserTickets(this.getUserTickets() - deduct);
	}

	public final int getComplain() {
		return loginData.getComplain() == null ? 0 : loginData.getComplain()
				.intValue();
	}

	public final List getComplains() {
		return loginData.getComplains();
	}

	/**
	 * Gets the discount.
	 * 
	 * @return the discount
	 */
	public final double getDiscount() {
		// Each rate getter falls back to a fixed default when LoginData holds null: discount 1.0,
		// hTickets 1.5, laundry price 19.9, oper time 60, price 4.0, tTickets 0.5, xTickets 1.0.
		return loginData.getDiscount() == null ? 1.0 : loginData.getDiscount()
				.doubleValue();
	}

	/**
	 * Gets the hTickets.
	 * 
	 * @return the hTickets
	 */
	public final double getHTickets() {
		return loginData.gethTickets() == null ? 1.5 : loginData.gethTickets()
				.doubleValue();
	}

	public final double getLaundryPrice() {
		return loginData.getLaundryPrice() == null ? 19.9 : loginData
				.getLaundryPrice().doubleValue();
	}

	/**
	 * Gets the login data.
	 * 
	 * @return the login data
	 */
	public final LoginData getLoginData() {
		return loginData;
	}

	/**
	 * Gets the operator.
	 * 
	 * @return the operator
	 */
	public final OperAdminData getOperAdmin() {
		return loginData.getOperAdmin();
	}

	/**
	 * Gets the oper time.
	 * 
	 * @return the oper time
	 */
	public final int getOperTime() {
		return loginData.getOperTime() == null ? 60 : loginData.getOperTime()
				.intValue();
	}

	/**
	 * Gets the pin code.
	 * 
	 * @return the pin code
	 */
	public final String getPinCode() {
		return loginData.getPinCode();
	}

	/**
	 * Gets the price.
	 * 
	 * @return the price
	 */
	public final double getPrice() {
		return loginData.getPrice() == null ? 4.0 : loginData.getPrice()
				.doubleValue();
	}

	public final int getRepair() {
		return loginData.getRepair() == null ? 0 : loginData.getRepair()
				.intValue();
	}

	public final List getRepairs() {
		return loginData.getRepairs();
	}

	/**
	 * Gets the slot minutes.
	 * 
	 * @param no
	 *            the no
	 * @return the slot minutes
	 */
	public final int getSlotMinutes(int no) {
		// The first entry in list order whose inclusive startNo..endNo range holds no decides.
		// With entries 1-10 time 40 and 5-20 time 50, no 7 gives 40. No match, an empty or null
		// list, or a null time on the matching entry gives 30.
		List preferls = loginData.getPreferl();
		if (preferls != null && preferls.size() > 0) {
			for (Iterator iter = preferls.iterator(); iter.hasNext();) {
				PreferLData d = (PreferLData) iter.next();
				if (no > d.getEndNo().intValue()
						|| no < d.getStartNo().intValue()) {
					continue;
				}
				return d.getTime() == null ? 30 : d.getTime().intValue();
			}
			return 30;
		} else {
			return 30;
		}
	}

	/**
	 * Gets the image loader.
	 * 
	 * @return the image loader
	 */
	public final ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Gets the system tip.
	 * 
	 * @return the system tip
	 */
	public final String getSystemTip() {
		return systemTip;
	}

	/**
	 * Gets the tTickets.
	 * 
	 * @return the tTickets
	 */
	public final double getTTickets() {
		return loginData.gettTickets() == null ? 0.5 : loginData.gettTickets()
				.doubleValue();
	}

	/**
	 * Gets the token.
	 * 
	 * @return the token
	 */
	public final String getToken() {
		return token;
	}

	public final int getTransfer() {
		return loginData.getTransfer() == null ? 0 : loginData.getTransfer()
				.intValue();
	}

	public final int getUserCollege() {
		// A missing college or inschool reads as -1, and a missing grade reads as 1.
		return loginData.getUser().getCollege() == null ? -1 : loginData
				.getUser().getCollege().intValue();
	}

	public final Calendar getUserBirthday() {
		return loginData.getUser().getBirthday();
	}

	public final int getUserGrade() {
		return loginData.getUser().getGrade() == null ? 1 : loginData.getUser()
				.getGrade().intValue();
	}

	public final String getUserHobby() {
		return loginData.getUser().getHobby();
	}

	public final int getUserInschool() {
		return loginData.getUser().getInschool() == null ? -1 : loginData
				.getUser().getInschool().intValue();
	}

	/**
	 * This getter has no default, so the user's type must be non-null.
	 */
	public final int getUserType() {
		return loginData.getUser().getType();
	}

	/**
	 * Gets the user name.
	 * 
	 * @return the user name
	 */
	public final String getUserName() {
		return loginData.getUser().getName();
	}

	public final String getUserPassword() {
		return loginData.getUser().getPassword();
	}

	/**
	 * Gets the user phone.
	 * 
	 * @return the user phone
	 */
	public final String getUserPhone() {
		return loginData.getUser().getPhone();
	}

	public final int getUserPoints() {
		// This and getUserTickets also tolerate a missing user, returning 0.
		return loginData.getUser() == null || loginData.getUser().getPoints() == null ? 0
				: loginData.getUser().getPoints().intValue();
	}

	/**
	 * Gets the user sex.
	 * 
	 * @return the user sex
	 */
	public final String getUserSex() {
		return loginData.getUser().getSex();
	}

	/**
	 * Gets the user tickets.
	 * 
	 * @return the user tickets
	 */
	public final double getUserTickets() {
		return loginData.getUser() == null || loginData.getUser().getTickets() == null ? 0
				: loginData.getUser().getTickets().doubleValue();
	}

	/**
	 * Checks if is edits the count exhausted.
	 * 
	 * @return true, if is edits the count exhausted
	 */
	public final boolean isEditCountExhausted() {
		// A count of zero or below is exhausted. A missing user or count throws inside, is
		// printed, and reports false.
		boolean exhausted = false;
		try {
			exhausted = loginData.getUser().getEditCount().intValue() <= 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return exhausted;
	}

	/**
	 * Checks if is machine available.
	 * 
	 * @param machineNo
	 *            the machine number
	 * @return true, if is machine available
	 */
	public final boolean isMachineAvailable(int machineNo) {
		// True when no preference list exists, no rule applies to the machine, or today's window
		// is unset. Otherwise only the current hour and minute are compared, with both window ends
		// inclusive.
		Integer college = getUserCollege();
		Map machines = loginData.getMachines();
		Integer building = machines == null ? null : (Integer) machines.get(new Integer(
				machineNo));
		List<PreferMData> preferms = loginData.getPreferm();
		if (preferms == null) {
			return true;
		}
		PreferMData match = null;
		for (Iterator iter = preferms.iterator(); iter.hasNext();) {
			PreferMData e = (PreferMData) iter.next();
			if (e.getCollege() == college && e.getBuilding() == building) {
				match = e;
				break;
			}
		}
		// Fallback is the first entry whose inclusive number range contains machineNo. Entries with
		// a null bound are skipped.
		if (match == null) {
			for (Iterator iter = preferms.iterator(); iter.hasNext();) {
				PreferMData e = (PreferMData) iter.next();
				if (e == null || e.getStartNo() == null
						|| e.getEndNo() == null) {
					continue;
				}
				if (machineNo >= e.getStartNo().intValue()
						&& machineNo <= e.getEndNo().intValue()) {
					match = e;
					break;
				}
			}
		}

		if (match == null) {
			return true;
		}
		Calendar now = Calendar.getInstance();
		int day = now.get(Calendar.DAY_OF_WEEK) - 1;// 星期天是1
		if (day == 0) {
			// Sunday uses the seventh time slot
			day = 7;
		}
		int h = now.get(Calendar.HOUR_OF_DAY);
		int mm = now.get(Calendar.MINUTE);
		Calendar start = null;
		Calendar end = null;
		switch (day) {
		case 1:
			start = match.getStime1();
			end = match.getEtime1();
			break;
		case 2:
			start = match.getStime2();
			end = match.getEtime2();
			break;
		case 3:
			start = match.getStime3();
			end = match.getEtime3();
			break;
		case 4:
			start = match.getStime4();
			end = match.getEtime4();
			break;
		case 5:
			start = match.getStime5();
			end = match.getEtime5();
			break;
		case 6:
			start = match.getStime6();
			end = match.getEtime6();
			break;
		case 7:
			start = match.getStime7();
			end = match.getEtime7();
			break;
		}
		if (start == null && end == null) {
			return true;
		}
		// With only an end, the machine is open until the end minute inclusive, e.g. end 22:30
		// allows 22:30 but not 22:31.
		if (start == null && end != null) {
			int endH = end.get(Calendar.HOUR_OF_DAY);
			int endM = end.get(Calendar.MINUTE);
			if (h < endH) {
				return true;
			} else if (h == endH) {
				if (mm <= endM) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}

		// With only a start, the machine is open from the start minute to the end of the day.
		if (start != null && end == null) {
			int startH = start.get(Calendar.HOUR_OF_DAY);
			int startM = start.get(Calendar.MINUTE);
			if (h > startH) {
				return true;
			} else if (h == startH) {
				if (mm >= startM) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}

		// HH MM
		int startH = start.get(Calendar.HOUR_OF_DAY);
		int startM = start.get(Calendar.MINUTE);

		int endH = end.get(Calendar.HOUR_OF_DAY);
		int endM = end.get(Calendar.MINUTE);
		// An end hour of 0 becomes 24, so a window like 08:00-00:00 stays open through 23:59.
		// Other ends are read on the same day as the start.
		if (endH == 0) {
			endH = 24;
		}

		if (h > startH) {
			if (h < endH) {
				return true;
			} else if (h == endH) {
				if (mm <= endM) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else if (h == startH) {
			if (mm >= startM) {
				if (h < endH) {
					return true;
				} else if (h == endH) {
					if (mm <= endM) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Sets the login data.
	 * 
	 * @param loginData
	 *            the new login data
	 */
	public final void setLoginData(LoginData loginData) {
		this.loginData = loginData;
	}

	/**
	 * Sets the image loader.
	 * 
	 * @param imageLoader
	 *            the new image loader
	 */
	public final void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	/**
	 * Sets the system tip.
	 * 
	 * @param systemTip
	 *            the new system tip
	 */
	public final void setSystemTip(String systemTip) {
		this.systemTip = systemTip;
	}

	/**
	 * Sets the token.
	 * 
	 * @param token
	 *            the new token
	 */
	public final void setToken(String token) {
		this.token = token;
	}

	/**
	 * Sets the user's ticket balance.
	 * 
	 * @param tickets
	 *            the new ticket balance
	 */
	public final void setUserTickets(double tickets) {
		// Writes into the user object inside loginData, so getUserTickets sees the new value at
		// once. The user must be non-null.
		loginData.getUser().setTickets(tickets);
	}

	public final double getXTickets() {
		return loginData.getxTickets() == null ? 1.0 : loginData.getxTickets()
				.doubleValue();
	}
}
