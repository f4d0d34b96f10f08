/*
 * Keeps all server state in memory. The constructor reads numbered seed keys (college.N,
 * building.N and so on), stopping at the first missing N, so a building's or college's id is its
 * list index plus one. Every call finds the caller through the thread's Session and answers an
 * expired BaseData when no one is logged in. A purchase only files an Order; tickets, points and
 * grade change once paid(orderNo) runs for it. Consumption, transfer and refund each append an
 * ExpendData row that holds the ticket balance after the change.
 */
package com.eg.laundry.stub.server;

import com.eg.action.client.IClientAction;
import com.eg.action.client.beans.BaseParam;
import com.eg.action.client.beans.BuildingData;
import com.eg.action.client.beans.BuildingParam;
import com.eg.action.client.beans.CheckinParam;
import com.eg.action.client.beans.OrderParam;
import com.eg.action.client.beans.RegistParam;
import com.eg.action.client.beans.TransParam;
import com.eg.action.client.results.AddrData;
import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.CheckinData;
import com.eg.action.client.results.ColleData;
import com.eg.action.client.results.ComplainData;
import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.ExpendData;
import com.eg.action.client.results.GradeData;
import com.eg.action.client.results.LeaveData;
import com.eg.action.client.results.LoginData;
import com.eg.action.client.results.OperAdminData;
import com.eg.action.client.results.Pair;
import com.eg.action.client.results.PreferLData;
import com.eg.action.client.results.PreferMData;
import com.eg.action.client.results.RUserData;
import com.eg.action.client.results.RefundData;
import com.eg.action.client.results.RegistData;
import com.eg.action.client.results.RepairData;
import com.eg.action.client.results.RevenueData;
import com.eg.action.client.results.TransData;
import com.eg.action.client.results.UserData;
import com.eg.action.client.results.VersionData;
import com.eg.action.client.results.WasherData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.function.Predicate;

/**
 * STAND-IN for the laundry app's server (not part of the app): the IClientAction methods the app
 * calls, answered from in-memory state seeded by seed.properties. LaundryServerStub serves it over
 * Hessian and sets {@link #session} for each call from the session cookie. Methods the app never
 * calls throw UnsupportedOperationException.
 */
final class ClientActionStub implements IClientAction {

	/** What the server keeps per session cookie. */
	static final class Session {
		UserData user;
		String captcha;
		final Map<String, String> smsCodes = new HashMap<String, String>(); // "type:phone" -> code
	}

	/** A user record plus what the server keeps beside it. */
	static final class Account {
		final UserData user = new UserData();
		OperAdminData rights;
		int complain, repair, refund, transfer;
	}

	/** A purchase waiting for (or past) its payment notice. */
	static final class Order {
		int id, kind; // kind 1 tickets, 2 card, 3 detergent
		String phone;
		OrderParam param;
		int status = DictParam.SEND_NOPAY;
	}

	/** Set by LaundryServerStub around each call. */
	static final ThreadLocal<Session> session = new ThreadLocal<Session>();

	private final Random random = new Random();
	private final Properties seed;
	private String baseUrl = "";
	private int nextId = 1;

	final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	final Map<String, byte[]> photos = new HashMap<String, byte[]>();
	final Map<String, String> smsOutbox = new HashMap<String, String>();
	/** The text of the captcha picture drawn last, as a user reads it off the screen. */
	String lastCaptcha;
	private final List<ColleData> colleges = new ArrayList<ColleData>();
	private final List<BuildingData> buildings = new ArrayList<BuildingData>();
	private final List<WasherData> washers = new ArrayList<WasherData>();
	private final List<AddrData> addresses = new ArrayList<AddrData>();
	private final List<GradeData> grades = new ArrayList<GradeData>();
	private final List<PreferLData> preferl = new ArrayList<PreferLData>();
	private final List<PreferMData> preferm = new ArrayList<PreferMData>();
	private final List<ExpendData> expends = new ArrayList<ExpendData>();
	private final List<RepairData> repairs = new ArrayList<RepairData>();
	private final List<ComplainData> complains = new ArrayList<ComplainData>();
	private final List<LeaveData> leaves = new ArrayList<LeaveData>();
	final List<CheckinData> checkins = new ArrayList<CheckinData>();
	private final Map<String, List<TransData>> transfers = new HashMap<String, List<TransData>>();
	final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();

	ClientActionStub(Properties seed) {
		this.seed = seed;
		for (int i = 1; seed.containsKey("college." + i); i++) {
			ColleData c = new ColleData();
			c.setId(i);
			c.setName(seed.getProperty("college." + i));
			colleges.add(c);
		}
		for (int i = 1; seed.containsKey("building." + i); i++) {
			String[] f = fields("building." + i);
			BuildingData b = new BuildingData();
			b.setId(i);
			b.setCollege(Integer.valueOf(f[0]));
			b.setName(f[1]);
			buildings.add(b);
		}
		for (String key : seed.stringPropertyNames()) {
			if (key.startsWith("washer.")) {
				String[] f = fields(key);
				BuildingData b = building(Integer.parseInt(f[0]));
				WasherData w = new WasherData();
				w.setId(Integer.valueOf(key.substring(7)));
				w.setBuilding(b.getId());
				w.setBuildName(b.getName());
				w.setCollege(b.getCollege());
				w.setColleName(collegeName(b.getCollege()));
				w.setType(Integer.valueOf(f[1]));
				w.setTypeName(w.getType() == DictParam.WTYPE_WASHER ? DictParam.WTYPE_S_WASHER : DictParam.WTYPE_S_DRYING);
				w.setStatus(Integer.valueOf(f[2]));
				w.setAddress(f[3]);
				washers.add(w);
			}
		}
		for (int i = 1; seed.containsKey("address." + i); i++) {
			String[] f = fields("address." + i);
			AddrData a = new AddrData();
			a.setId(i);
			a.setCollege(Integer.valueOf(f[0]));
			a.setAddress(f[1]);
			addresses.add(a);
		}
		for (int i = 1; seed.containsKey("grade." + i); i++) {
			String[] f = fields("grade." + i);
			GradeData g = new GradeData();
			g.setId(i);
			g.setMoney(Double.valueOf(f[0]));
			g.setDiscount(Double.valueOf(f[1]));
			grades.add(g);
		}
		for (int i = 1; seed.containsKey("minutes." + i); i++) {
			String[] f = fields("minutes." + i);
			preferl.add(new PreferLData(i, Integer.valueOf(f[0]), Integer.valueOf(f[1]), Integer.valueOf(f[2]), Integer.valueOf(f[3])));
		}
		for (int i = 1; seed.containsKey("hours." + i); i++) {
			String[] f = fields("hours." + i);
			PreferMData m = new PreferMData();
			m.setCollege(building(Integer.parseInt(f[0])).getCollege());
			m.setBuilding(Integer.valueOf(f[0]));
			m.setStartNo(Integer.valueOf(f[1]));
			m.setEndNo(Integer.valueOf(f[2]));
			// Same window every day; one Calendar per field (Hessian mis-reads a Calendar sent twice by reference).
			m.setStime1(clock(f[3])); m.setStime2(clock(f[3])); m.setStime3(clock(f[3])); m.setStime4(clock(f[3]));
			m.setStime5(clock(f[3])); m.setStime6(clock(f[3])); m.setStime7(clock(f[3]));
			m.setEtime1(clock(f[4])); m.setEtime2(clock(f[4])); m.setEtime3(clock(f[4])); m.setEtime4(clock(f[4]));
			m.setEtime5(clock(f[4])); m.setEtime6(clock(f[4])); m.setEtime7(clock(f[4]));
			preferm.add(m);
		}
		for (int i = 1; seed.containsKey("user." + i); i++) {
			// type,phone,password,name,sex,college,tickets,operNo
			String[] f = fields("user." + i);
			Account a = new Account();
			UserData u = a.user;
			u.setType(Integer.valueOf(f[0]));
			u.setPhone(f[1]);
			u.setPassword(f[2]);
			u.setName(f[3]);
			u.setSex(f[4]);
			u.setCollege(Integer.valueOf(f[5]));
			u.setTickets(Double.valueOf(f[6]));
			if (f.length > 7 && f[7].length() > 0) {
				u.setOperNo(Integer.valueOf(f[7]));
			}
			u.setEditCount(0);
			u.setPoints(0);
			u.setGrade(1);
			u.setInschool(Calendar.getInstance().get(Calendar.YEAR));
			u.setTimetag(Calendar.getInstance());
			if (u.getType() == DictParam.UTYPE_WORKER) {
				a.rights = new OperAdminData();
				a.rights.setPhone(u.getPhone());
				for (String right : "chkQj,chkJx,chkBx,chkInit,chkTest,chkDrain".split(",")) {
					setRight(a.rights, right, 0); // a right not granted is held as 0
				}
				for (String right : seed.getProperty("worker.rights", "").split(",")) {
					setRight(a.rights, right.trim(), 1);
				}
			}
			accounts.put(u.getPhone(), a);
		}
	}

	void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	// ---------------------------------------------------------------- login and session

	public String getValidPic() {
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			text.append(chars.charAt(random.nextInt(chars.length())));
		}
		session.get().captcha = text.toString();
		lastCaptcha = text.toString();
		return session.get().captcha;
	}

	public String getTip() {
		return seed.getProperty("tip");
	}

	public VersionData getVersion(Integer versionNo) {
		VersionData v = new VersionData();
		v.setId(versionNo);
		v.setVersion(seed.getProperty("version"));
		v.setSoftUrl(seed.getProperty("version.url", "").replace("{base}", baseUrl));
		v.setDesc(new ArrayList<String>(Arrays.asList(seed.getProperty("version.desc", "").split("\\|"))));
		return v;
	}

	public List getGrades() {
		return new ArrayList<GradeData>(grades);
	}

	public Pair newLogin(String userName, String password, String phone, String sessionid, Integer type) {
		// userName is the phone (member number), phone carries the typed captcha, sessionid the app version.
		Session s = session.get();
		String captcha = s.captcha;
		s.captcha = null; // one try per captcha
		if (captcha == null || phone == null || !captcha.equalsIgnoreCase(phone.trim())) {
			return Pair.makePair(new BaseData(false, "验证码错误"), null);
		}
		Account a = accounts.get(userName);
		if (a == null || !a.user.getPassword().equals(password)) return Pair.makePair(new BaseData(false, "用户名或密码错误"), null);
		s.user = a.user;
		BaseData ok = new BaseData(true, "登录成功");
		ok.setPhone(a.user.getPhone());
		return Pair.makePair(ok, loginData(a));
	}

	public boolean relogin(String phone, String password) {
		Account a = accounts.get(phone);
		if (a == null || !a.user.getPassword().equals(password)) return false;
		session.get().user = a.user;
		return true;
	}

	private LoginData loginData(Account a) {
		LoginData d = new LoginData();
		d.setUser(a.user);
		d.setPrice(number("price"));
		d.setDiscount(discount(a));
		d.setLaundryPrice(number("laundryPrice"));
		d.setxTickets(number("xTickets"));
		d.settTickets(number("tTickets"));
		d.sethTickets(number("hTickets"));
		d.setOperTime(Integer.valueOf(seed.getProperty("operTime")));
		d.setPinCode(seed.getProperty("pinCode"));
		d.setPreferl(new ArrayList<PreferLData>(preferl));
		d.setPreferm(new ArrayList<PreferMData>(preferm));
		Map<Integer, Integer> machines = new HashMap<Integer, Integer>();
		for (WasherData w : washers) {
			machines.put(w.getId(), w.getBuilding());
		}
		d.setMachines(machines);
		d.setOperAdmin(a.rights);
		// The badge counts are delivered once, then start again from zero.
		d.setComplain(a.complain);
		d.setRepair(a.repair);
		d.setRefund(a.refund);
		d.setTransfer(a.transfer);
		a.complain = a.repair = a.refund = a.transfer = 0;
		int type = a.user.getType();
		if (type == DictParam.UTYPE_OPER || type == DictParam.UTYPE_OPER2) {
			d.setComplains(filter(complains, c -> c.getFeedback() == null));
			d.setRepairs(filter(repairs, r -> r.getHandle() != DictParam.REP_SUCCESS));
		}
		return d;
	}

	/** The discount of the user's grade, or the seed's when no grade rule matches. */
	private Double discount(Account a) {
		for (GradeData g : grades) {
			if (g.getId().equals(a.user.getGrade())) return g.getDiscount();
		}
		return number("discount");
	}

	// ---------------------------------------------------------------- registration and profile

	public BaseData getValidCode(String phone, Integer type) {
		if (phone == null || !phone.matches("\\d{11}")) return new BaseData(false, "手机号码不正确");
		if (type == DictParam.MMS_REGISTER && accounts.containsKey(phone)) return new BaseData(false, "该手机号已注册");
		if (type == DictParam.MMS_TRANS) {
			UserData u = session.get().user;
			if (u == null) return expired();
			if (!u.getPhone().equals(phone)) return new BaseData(false, "只能发送到本人手机");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		session.get().smsCodes.put(type + ":" + phone, code);
		smsOutbox.put(phone, code);
		System.out.println("[laundry server stand-in] SMS to " + phone + ": verification code " + code);
		return new BaseData(true, "验证码已发送");
	}

	public RegistData register(RegistParam p, InputStream stream) {
		RegistData r = new RegistData();
		r.setSuccess(false); // a new RegistData reports success; only a registration made says so
		byte[] photo = read(stream);
		String code = session.get().smsCodes.get(DictParam.MMS_REGISTER + ":" + p.getPhone());
		if (code == null || !code.equals(p.getValidCode())) {
			r.setDesc("短信验证码错误");
		} else if (accounts.containsKey(p.getPhone())) {
			r.setDesc("该手机号已注册");
		} else if (p.getPassword() == null || p.getPassword().length() == 0) {
			r.setDesc("密码不能为空");
		} else {
			session.get().smsCodes.remove(DictParam.MMS_REGISTER + ":" + p.getPhone());
			Account a = new Account();
			UserData u = a.user;
			u.setPhone(p.getPhone());
			u.setType(DictParam.UTYPE_USER);
			u.setEditCount(0);
			u.setPoints(0);
			u.setGrade(p.getGrade() == null ? 1 : p.getGrade());
			u.setTimetag(Calendar.getInstance());
			u.setTickets(number("registerTickets"));
			applyProfile(u, p);
			if (photo != null && photo.length > 0) {
				photos.put(u.getPhone(), photo);
				u.setPhoto(baseUrl + "/photo/" + u.getPhone());
			}
			accounts.put(u.getPhone(), a);
			r.setSuccess(true);
			r.setTickets(u.getTickets());
			r.setDesc("注册成功");
		}
		return r;
	}

	public BaseData editUser(RegistParam p, InputStream stream) {
		UserData u = session.get().user;
		if (u == null) return expired();
		if (p.getPhone() != null && !p.getPhone().equals(u.getPhone())) return new BaseData(false, "只能修改本人资料");
		applyProfile(u, p);
		if (p.getEditCount() != null) {
			u.setEditCount(p.getEditCount());
		}
		return new BaseData(true, "修改成功");
	}

	private void applyProfile(UserData u, RegistParam p) {
		if (p.getPassword() != null && p.getPassword().length() > 0) u.setPassword(p.getPassword());
		if (p.getName() != null) u.setName(p.getName());
		if (p.getSex() != null) u.setSex(p.getSex());
		if (p.getBirthday() != null) u.setBirthday(p.getBirthday());
		if (p.getCollege() != null && p.getCollege() != -1) u.setCollege(p.getCollege());
		if (p.getInSchool() != null && p.getInSchool() != -1) u.setInschool(p.getInSchool());
		if (p.getHobby() != null) u.setHobby(p.getHobby());
	}

	// ---------------------------------------------------------------- reference data

	public Pair getColleges() {
		return ok(new ArrayList<ColleData>(colleges));
	}

	public Pair getBuilding(Integer college) {
		return ok(filter(buildings, b -> b.getCollege().equals(college)));
	}

	public Pair getWasherData(Integer college, Integer building) {
		List<WasherData> list = filter(washers, w -> w.getCollege().equals(college) && (building == null || building == -1 || w.getBuilding().equals(building)));
		if (list.isEmpty()) return Pair.makePair(new BaseData(false, "该宿舍楼没有洗衣机"), list);
		return ok(list);
	}

	public Pair getCardAddress(Integer college) {
		return ok(filter(addresses, a -> college == null || college == -1 || a.getCollege().equals(college)));
	}

	// ---------------------------------------------------------------- purchases

	public Pair buyTicket(OrderParam p) {
		Account a = current();
		if (a == null) return Pair.makePair(expired(), null);
		if (p.getTickets() == null || p.getTickets() <= 0 || p.gettMoney() == null) {
			return Pair.makePair(new BaseData(false, "购买数量不正确"), null);
		}
		double due = p.getTickets() * number("price") * discount(a);
		if (Math.abs(due - p.gettMoney()) > 0.01) {
			return Pair.makePair(new BaseData(false, "金额不正确，应付" + String.format("%.2f", due)), null);
		}
		return order(1, a, p);
	}

	public Pair buyCard(OrderParam p) {
		Account a = current();
		if (a == null) return Pair.makePair(expired(), null);
		if (p.getcMoney() == null || p.getcMoney() <= 0) return Pair.makePair(new BaseData(false, "充值金额不正确"), null);
		if (p.getCardAddr() == null || p.getCardAddr() < 1 || p.getCardAddr() > addresses.size()) {
			return Pair.makePair(new BaseData(false, "请选择领卡地址"), null);
		}
		return order(2, a, p);
	}

	public Pair buyLaundrys(OrderParam p) {
		Account a = current();
		if (a == null) return Pair.makePair(expired(), null);
		if (p.getLaundrys() == null || p.getLaundrys() <= 0 || p.getlMoney() == null) {
			return Pair.makePair(new BaseData(false, "购买数量不正确"), null);
		}
		if (Math.abs(p.getLaundrys() * number("laundryPrice") - p.getlMoney()) > 0.01) {
			return Pair.makePair(new BaseData(false, "金额不正确"), null);
		}
		if (empty(p.getBuilding()) || empty(p.getDoor())) return Pair.makePair(new BaseData(false, "请填写宿舍和门牌号"), null);
		return order(3, a, p);
	}

	private Pair order(int kind, Account a, OrderParam p) {
		Order o = new Order();
		o.id = nextId++;
		o.kind = kind;
		o.phone = a.user.getPhone();
		o.param = p;
		orders.put(o.id, o);
		return Pair.makePair(new BaseData(true, "订单已生成"), o.id);
	}

	/** The payment notice (from the payment gateway) for an order: credits it once. */
	boolean paid(int orderNo) {
		Order o = orders.get(orderNo);
		if (o == null || o.status != DictParam.SEND_NOPAY) return false;
		UserData u = accounts.get(o.phone).user;
		o.status = o.kind == 1 ? DictParam.SEND_OUT : DictParam.SEND_NO;
		double money;
		if (o.kind == 1) {
			money = o.param.gettMoney();
			u.setTickets(u.getTickets() + o.param.getTickets());
			record(o.phone, DictParam.EXP_BUY, o.param.getTickets(), money, null);
		} else if (o.kind == 2) {
			money = o.param.getcMoney();
			record(o.phone, DictParam.EXP_CARD, 0.0, money, null);
		} else {
			money = o.param.getlMoney();
			record(o.phone, DictParam.EXP_LAUNDRY, 0.0, money, null);
		}
		u.setPoints(u.getPoints() + (int) Math.round(money));
		for (GradeData g : grades) {
			if (u.getPoints() >= g.getMoney()) {
				u.setGrade(g.getId());
			}
		}
		return true;
	}

	// ---------------------------------------------------------------- washing and queries

	public BaseData addExpend(ExpendData e) {
		Account a = current();
		if (a == null) return expired();
		int type = e.getType() == null ? 0 : e.getType();
		if (type != DictParam.EXP_WASH && type != DictParam.EXP_DEHY && type != DictParam.EXP_DRYING) {
			return new BaseData(false, "不支持的消费类型");
		}
		if (washer(e.getWashId()) == null) return new BaseData(false, "未登记的洗衣机" + e.getWashId());
		if (washer(e.getWashId()).getStatus() == DictParam.WASHER_FAULT) return new BaseData(false, "该洗衣机故障，暂停使用");
		double ticket = e.getTicket() == null ? 0 : e.getTicket();
		if (ticket <= 0) return new BaseData(false, "消费券数量不正确");
		if (a.user.getTickets() < ticket) return new BaseData(false, "洗衣券不足");
		a.user.setTickets(a.user.getTickets() - ticket);
		ExpendData row = record(a.user.getPhone(), type, ticket, 0.0, e.getWashId());
		BaseData ok = new BaseData(true, "扣券成功，余额" + row.getBalance());
		ok.setPhone(a.user.getPhone());
		return ok;
	}

	public Pair getUserExpend(BaseParam p) {
		Account a = current();
		if (a == null) return Pair.makePair(expired(), null);
		return ok(filter(expends, e -> e.getPhone().equals(a.user.getPhone()) && inDays(e.getTimetag(), p.getStartTime(), p.getEndTime())));
	}

	public Pair getRepairExpend(BaseParam p) {
		Account a = current();
		if (a == null) return Pair.makePair(expired(), null);
		return ok(filter(expends, e -> e.getPhone().equals(a.user.getPhone()) && e.getWashId() != null && e.getWashId().equals(p.getWashId()) && inDays(e.getTimetag(), p.getStartTime(), p.getStartTime())));
	}

	public Pair totalRevenue(BaseParam p) {
		if (current() == null) return Pair.makePair(expired(), null);
		double amount = 0;
		int washCount = 0, repairCount = 0;
		for (ExpendData e : expends) {
			if (!college(e.getPhone()).equals(p.getCollege()) || !inDays(e.getTimetag(), p.getStartTime(), p.getEndTime())) {
				continue;
			}
			int t = e.getType();
			if (t == DictParam.EXP_BUY || t == DictParam.EXP_CARD || t == DictParam.EXP_LAUNDRY) {
				amount += e.getMoney() == null ? 0 : e.getMoney();
			} else if (t == DictParam.EXP_WASH || t == DictParam.EXP_DEHY || t == DictParam.EXP_DRYING) {
				washCount++;
			}
		}
		for (RepairData r : repairs) {
			if (college(r.getPhone()).equals(p.getCollege()) && inDays(r.getWashTime(), p.getStartTime(), p.getEndTime())) {
				repairCount++;
			}
		}
		RevenueData d = new RevenueData();
		d.setAmount(amount);
		d.setWashCount(washCount);
		d.setRepairCount(repairCount);
		return ok(d);
	}

	public Pair searchUser(String memberNo, String name) {
		if (current() == null) return Pair.makePair(expired(), null);
		List<RUserData> list = new ArrayList<RUserData>();
		for (Account a : accounts.values()) {
			UserData u = a.user;
			if (u.getType() == DictParam.UTYPE_USER && (empty(memberNo) || u.getPhone().contains(memberNo.trim()))
					&& (empty(name) || (u.getName() != null && u.getName().contains(name.trim())))) {
				RUserData r = new RUserData();
				r.setPhone(u.getPhone());
				r.setName(u.getName());
				r.setPassword(u.getPassword());
				r.setTickets(u.getTickets());
				r.setGrade(u.getGrade());
				r.setColloName(collegeName(u.getCollege()));
				list.add(r);
			}
		}
		return ok(list);
	}

	// ---------------------------------------------------------------- transfers

	public BaseData transferTicket(TransParam p) {
		Account a = current();
		if (a == null) return expired();
		String key = DictParam.MMS_TRANS + ":" + a.user.getPhone();
		String code = session.get().smsCodes.get(key);
		Account to = accounts.get(p.getPhone());
		double tickets = p.getTickets() == null ? 0 : p.getTickets();
		if (!a.user.getPassword().equals(p.getPassword())) return new BaseData(false, "登录密码错误");
		if (code == null || !code.equals(p.getCode())) return new BaseData(false, "动态密码错误");
		if (to == null || to.user.getType() != DictParam.UTYPE_USER || to == a
				|| p.getName() == null || !p.getName().trim().equals(to.user.getName())) {
			return new BaseData(false, "转入会员的会员号与姓名不符");
		}
		if (tickets <= 0) return new BaseData(false, "转出数量不正确");
		if (a.user.getTickets() < tickets) return new BaseData(false, "洗衣券不足");
		session.get().smsCodes.remove(key);
		a.user.setTickets(a.user.getTickets() - tickets);
		to.user.setTickets(to.user.getTickets() + tickets);
		record(a.user.getPhone(), DictParam.EXP_TRANSOUT, tickets, 0.0, null);
		record(to.user.getPhone(), DictParam.EXP_TRANSIN, tickets, 0.0, null);
		TransData t = new TransData();
		t.setPhone(a.user.getPhone());
		t.setName(a.user.getName());
		t.setTime(Calendar.getInstance());
		t.setTickets(tickets);
		if (!transfers.containsKey(to.user.getPhone())) {
			transfers.put(to.user.getPhone(), new ArrayList<TransData>());
		}
		transfers.get(to.user.getPhone()).add(t);
		to.transfer++;
		return new BaseData(true, "转出成功");
	}

	public Pair getUserTrans() {
		Account a = current();
		if (a == null) return Pair.makePair(expired(), null);
		List<TransData> list = transfers.get(a.user.getPhone());
		return ok(list == null ? new ArrayList<TransData>() : new ArrayList<TransData>(list));
	}

	// ---------------------------------------------------------------- fault reports and refunds

	public BaseData addRepairs(RepairData r) {
		Account a = current();
		if (a == null) return expired();
		Account owner = r.getPhone() == null ? a : accounts.get(r.getPhone());
		if (owner == null) return new BaseData(false, "没有该会员");
		if (empty(r.getDescribes())) return new BaseData(false, "请填写故障描述");
		if (r.getExpendIds() != null) {
			for (Object id : r.getExpendIds()) {
				ExpendData e = expend((Integer) id);
				if (e == null || !e.getPhone().equals(owner.user.getPhone())) return new BaseData(false, "消费记录不存在");
			}
		}
		r.setId(nextId++);
		r.setPhone(owner.user.getPhone());
		r.setHandle(0);
		r.setRefHandle(null);
		if (r.getWashTime() == null) {
			r.setWashTime(Calendar.getInstance());
		}
		repairs.add(r);
		return new BaseData(true, "报修已提交");
	}

	public Pair getUserRepairs() {
		Account a = current();
		if (a == null) return Pair.makePair(expired(), null);
		return ok(filter(repairs, r -> r.getPhone().equals(a.user.getPhone())));
	}

	public Pair getSysRepairs(BaseParam p) {
		if (current() == null) return Pair.makePair(expired(), null);
		boolean open = p.getStartTime() == null && p.getEndTime() == null;
		return ok(filter(repairs, r -> open ? r.getHandle() != DictParam.REP_SUCCESS : inDays(r.getWashTime(), p.getStartTime(), p.getEndTime())));
	}

	public BaseData handleRepair(RepairData r) {
		if (current() == null) return expired();
		RepairData stored = repair(r.getId());
		if (stored == null || r.getHandle() == null) return new BaseData(false, "报修记录不存在");
		if (!r.getHandle().equals(stored.getHandle())) {
			stored.setHandle(r.getHandle());
			accounts.get(stored.getPhone()).repair++;
		}
		return new BaseData(true, "处理进度已更新");
	}

	public Pair getSysRefund(BaseParam p) {
		if (current() == null) return Pair.makePair(expired(), null);
		// Refunds are asked for by card reports and by reports that name consumption records.
		return ok(filter(repairs, r -> (r.getType() == DictParam.REPAIR_CARD || (r.getExpendIds() != null && !r.getExpendIds().isEmpty()))
				&& r.getRefHandle() == null && inDays(r.getWashTime(), p.getStartTime(), p.getEndTime())));
	}

	public BaseData handleRefund(RepairData r) {
		if (current() == null) return expired();
		RepairData stored = repair(r.getId());
		if (stored == null || r.getHandle() == null) return new BaseData(false, "报修记录不存在");
		if (stored.getRefHandle() != null) return new BaseData(false, "该退款已处理");
		// The app sends the decision in handle; it belongs in refHandle, handle keeps the repair state.
		stored.setRefHandle(r.getHandle());
		if (r.getHandle() == DictParam.REF_SUCCESS && stored.getExpendIds() != null) {
			UserData owner = accounts.get(stored.getPhone()).user;
			for (Object id : stored.getExpendIds()) {
				ExpendData e = expend((Integer) id);
				owner.setTickets(owner.getTickets() + e.getTicket());
				record(owner.getPhone(), DictParam.EXP_REFUND, e.getTicket(), 0.0, e.getWashId()).setRepairId(stored.getId());
			}
		}
		accounts.get(stored.getPhone()).refund++;
		return new BaseData(true, "退款处理完成");
	}

	// ---------------------------------------------------------------- complaints

	public BaseData addComplain(ComplainData c) {
		Account a = current();
		if (a == null) return expired();
		if (empty(c.getDescribe())) return new BaseData(false, "请填写投诉内容");
		c.setId(nextId++);
		c.setPhone(a.user.getPhone());
		c.setCollege(a.user.getCollege());
		c.setCollegeName(collegeName(a.user.getCollege()));
		if (c.getTimetag() == null) {
			c.setTimetag(Calendar.getInstance());
		}
		complains.add(c);
		return new BaseData(true, "投诉已提交");
	}

	public Pair getUserComplains() {
		Account a = current();
		if (a == null) return Pair.makePair(expired(), null);
		return ok(filter(complains, c -> c.getPhone().equals(a.user.getPhone())));
	}

	public BaseData handleComp(ComplainData c) {
		Account a = current();
		if (a == null) return expired();
		for (ComplainData stored : complains) {
			if (stored.getId().equals(c.getId())) {
				if (empty(c.getFeedback())) return new BaseData(false, "请填写回复内容");
				stored.setFeedback(c.getFeedback());
				stored.setHandleTime(Calendar.getInstance());
				stored.setOperId(a.user.getPhone());
				accounts.get(stored.getPhone()).complain++;
				return new BaseData(true, "回复成功");
			}
		}
		return new BaseData(false, "投诉记录不存在");
	}

	// ---------------------------------------------------------------- staff leave and check-ins

	public BaseData addLeave(LeaveData l) {
		Account a = current();
		if (a == null) return expired();
		if (l.getTimetag() == null || l.getType() == null) return new BaseData(false, "请选择请假日期和类型");
		l.setId(nextId++);
		l.setOperNo(a.user.getOperNo());
		l.setName(a.user.getName());
		l.setHandle(DictParam.LEAVE_NHANDLE);
		leaves.add(l);
		return new BaseData(true, "请假申请已提交");
	}

	public Pair getMyLeaves() {
		Account a = current();
		if (a == null) return Pair.makePair(expired(), null);
		return ok(filter(leaves, l -> l.getOperNo() != null && l.getOperNo().equals(a.user.getOperNo())));
	}

	public Pair getLeaves() {
		if (current() == null) return Pair.makePair(expired(), null);
		return ok(filter(leaves, l -> l.getHandle() == DictParam.LEAVE_NHANDLE));
	}

	public BaseData handleLeave(LeaveData l) {
		if (current() == null) return expired();
		// The app sends no id: the pending leave is found by operNo, day and type.
		for (LeaveData stored : leaves) {
			if (stored.getHandle() == DictParam.LEAVE_NHANDLE && stored.getOperNo() != null
					&& stored.getOperNo().equals(l.getOperNo()) && stored.getType().equals(l.getType())
					&& l.getTimetag() != null && inDays(stored.getTimetag(), l.getTimetag(), l.getTimetag())) {
				stored.setHandle(l.getHandle());
				return new BaseData(true, "审批完成");
			}
		}
		return new BaseData(false, "没有该请假申请");
	}

	public BaseData addCheckin(CheckinData c) {
		Account a = current();
		if (a == null) return expired();
		if (c.getWasherId() == null || c.getType() == null) return new BaseData(false, "签到信息不完整");
		c.setId(nextId++);
		c.setOperNo(a.user.getOperNo());
		c.setName(a.user.getName());
		c.setPhone(a.user.getPhone());
		c.setTimetag(Calendar.getInstance());
		checkins.add(c);
		return new BaseData(true, "签到成功");
	}

	// ---------------------------------------------------------------- helpers

	private Account current() {
		UserData u = session.get().user;
		return u == null ? null : accounts.get(u.getPhone());
	}

	private static BaseData expired() {
		BaseData d = new BaseData(false, "会话已过期，请重新登录");
		d.setExpired(true);
		return d;
	}

	private static Pair ok(Object second) {
		return Pair.makePair(new BaseData(true, "成功"), second);
	}

	private ExpendData record(String phone, int type, Double ticket, Double money, Integer washId) {
		ExpendData e = new ExpendData();
		e.setId(nextId++);
		e.setPhone(phone);
		e.setType(type);
		e.setTicket(ticket);
		e.setMoney(money);
		e.setBalance(accounts.get(phone).user.getTickets());
		e.setWashId(washId);
		e.setTimetag(Calendar.getInstance());
		expends.add(e);
		return e;
	}

	/** True when t falls on a day from start's day to end's day, both included; a null bound is open. */
	private static boolean inDays(Calendar t, Calendar start, Calendar end) {
		if (t == null) return start == null && end == null;
		if (start != null && t.before(dayStart(start, 0))) return false;
		return end == null || t.before(dayStart(end, 1));
	}

	private static Calendar dayStart(Calendar c, int plusDays) {
		Calendar d = (Calendar) c.clone();
		d.set(Calendar.HOUR_OF_DAY, 0);
		d.set(Calendar.MINUTE, 0);
		d.set(Calendar.SECOND, 0);
		d.set(Calendar.MILLISECOND, 0);
		d.add(Calendar.DAY_OF_MONTH, plusDays);
		return d;
	}

	private static Calendar clock(String hhmm) {
		Calendar c = Calendar.getInstance();
		String[] f = hhmm.split(":");
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(f[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(f[1]));
		return c;
	}

	private static void setRight(OperAdminData r, String name, int value) {
		if (name.equals("chkQj")) r.setChkQj(value);
		else if (name.equals("chkJx")) r.setChkJx(value);
		else if (name.equals("chkBx")) r.setChkBx(value);
		else if (name.equals("chkInit")) r.setChkInit(value);
		else if (name.equals("chkTest")) r.setChkTest(value);
		else if (name.equals("chkDrain")) r.setChkDrain(value);
	}

	private static byte[] read(InputStream in) {
		if (in == null) return null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static <T> List<T> filter(List<T> all, Predicate<T> keep) {
		List<T> kept = new ArrayList<T>();
		for (T t : all) {
			if (keep.test(t)) {
				kept.add(t);
			}
		}
		return kept;
	}

	private String[] fields(String key) {
		return seed.getProperty(key).split(",", -1);
	}

	private Double number(String key) {
		return Double.valueOf(seed.getProperty(key));
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private BuildingData building(int id) {
		return buildings.get(id - 1);
	}

	private String collegeName(Integer id) {
		return id == null || id < 1 || id > colleges.size() ? null : colleges.get(id - 1).getName();
	}

	private Integer college(String phone) {
		Integer c = accounts.get(phone).user.getCollege();
		return c == null ? -1 : c;
	}

	private WasherData washer(Integer no) {
		List<WasherData> found = filter(washers, w -> w.getId().equals(no));
		return found.isEmpty() ? null : found.get(0);
	}

	private ExpendData expend(Integer id) {
		List<ExpendData> found = filter(expends, e -> e.getId().equals(id));
		return found.isEmpty() ? null : found.get(0);
	}

	private RepairData repair(Integer id) {
		List<RepairData> found = filter(repairs, r -> r.getId().equals(id));
		return found.isEmpty() ? null : found.get(0);
	}

	// ---------------------------------------------------------------- not called by the app

	public UserData getUserFile() { throw new UnsupportedOperationException("getUserFile"); }
	public BaseData addWasher(WasherData washerData) { throw new UnsupportedOperationException("addWasher"); }
	public Pair buyTickets(OrderParam orderParam) { throw new UnsupportedOperationException("buyTickets"); }
	public Pair newLogin(String userName, String password, String phone, String sessionid) { throw new UnsupportedOperationException("newLogin/4"); }
	public Pair login(String userName, String password, String validcode) { throw new UnsupportedOperationException("login"); }
	public BaseData addCollege(ColleData college) { throw new UnsupportedOperationException("addCollege"); }
	public BaseData addBuilding(BuildingParam building) { throw new UnsupportedOperationException("addBuilding"); }
	public BaseData addRefund(RefundData refund) { throw new UnsupportedOperationException("addRefund"); }
	public Pair getSysComplains() { throw new UnsupportedOperationException("getSysComplains"); }
	public Pair getUserRefunds() { throw new UnsupportedOperationException("getUserRefunds"); }
	public Pair getCheckins(CheckinParam param) { throw new UnsupportedOperationException("getCheckins"); }
}
