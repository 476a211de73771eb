package com.wellebex.winner.model;

/**
 * One bank linked to the fund account, for bank transfers. The password types say which
 * passwords a transfer needs: 1 the fund password, 2 the bank password, 3 both.
 */
public class BankAccountInfo {

	private final String bankNo;
	private final String fundAccount;
	private final String bankAccount;
	private final int transferInPasswordType;
	private final int transferOutPasswordType;

	public BankAccountInfo(String bankNo, String fundAccount, String bankAccount, int transferInPasswordType,
			int transferOutPasswordType) {
		this.bankNo = bankNo;
		this.fundAccount = fundAccount;
		this.bankAccount = bankAccount;
		this.transferInPasswordType = transferInPasswordType;
		this.transferOutPasswordType = transferOutPasswordType;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getFundAccount() {
		return fundAccount;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	/** Bank to broker. */
	public int getTransferInPasswordType() {
		return transferInPasswordType;
	}

	/** Broker to bank. */
	public int getTransferOutPasswordType() {
		return transferOutPasswordType;
	}
}
