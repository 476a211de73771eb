package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's bank-securities transfer, function 500 (the maker's SDK is not
 * available). Request: fund_account, bank_no, bank_account, money_type, occur_balance,
 * transfer_direction ("1" bank to securities, "2" securities to bank), and the passwords that the
 * bank's password type asks for: fund_password, bank_password. Answer: serial_no,
 * enable_balance (the fund account's cash after) and bank_balance, or error_no and error_info.
 */
public class TransferPacket extends TradePacket {

	public static final int FUNCTION_ID = 500;

	public TransferPacket() {
		this(103, FUNCTION_ID);
	}

	/** A transfer of another sub-system and function with the same fields. */
	protected TransferPacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TransferPacket(byte[] bytes) {
		super(bytes);
	}

	public void setFundAccount(String fundAccount) {
		setInfoByParam("fund_account", fundAccount);
	}

	public void setBankNo(String bankNo) {
		setInfoByParam("bank_no", bankNo);
	}

	public void setBankAccount(String bankAccount) {
		setInfoByParam("bank_account", bankAccount);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}

	public void setOccurBalance(String balance) {
		setInfoByParam("occur_balance", balance);
	}

	public void setTransferDirection(String direction) {
		setInfoByParam("transfer_direction", direction);
	}

	public void setFundPassword(String password) {
		setInfoByParam("fund_password", password);
	}

	public void setBankPassword(String password) {
		setInfoByParam("bank_password", password);
	}
}
