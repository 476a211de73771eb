package com.wellebex.armo.quote;

import java.io.Serializable;

/**
 * Stand-in for the SDK's security code: a code string and a code type. The code type packs the
 * market (0xF000: 0x1000 stocks, 0x2000, 0x4000 futures), the bourse (0x0F00: 0x0100 Shanghai,
 * 0x0200 Shenzhen) and the kind (0x00FF: 0 index, 1 A share, 2 B share, 3 bond).
 */
public class CodeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String code;
	private final int codeType;

	public CodeInfo(String code, int codeType) {
		this.code = code;
		this.codeType = codeType;
	}

	public String getCode() {
		return code;
	}

	public int getCodeType() {
		return codeType;
	}

	/** The market bits of the code type, e.g. 0x1000 for stocks. */
	public int getMarket() {
		return codeType & 0xF000;
	}

	/** The kind bits of the code type: 0 index, 1 A share, 2 B share, 3 bond. */
	public int getKind() {
		return codeType & 0x00FF;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CodeInfo)) {
			return false;
		}
		CodeInfo other = (CodeInfo) o;
		return codeType == other.codeType && (code == null ? other.code == null : code.equals(other.code));
	}

	@Override
	public int hashCode() {
		return 31 * codeType + (code == null ? 0 : code.hashCode());
	}
}
