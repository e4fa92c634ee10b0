/*
 * Bit flags that annotate a ticket. Each constant owns one bit, NO_INFORMATION is zero, and a
 * decoder expands a combined integer into the flags it contains.
 */
package com.veldefen.trade.commons.util;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public enum TicketAnnotationFlag {
	
	NO_INFORMATION (0),
	PARTIAL_CLOSE (0x01),
	CLOSE_BY (0x02),
	STOP_OUT (0x04),
	TAKE_PROFIT (0x08),
	STOP_LOSS (0x10),
	CANCELED_BY_GTT_OPEN (0x20),
	CANCELED_DUE_TO_DISABLED_SYMBOL (0x40),
	PARTIAL_FILL_REMAINDER (0x80),
	PARTIAL_OPEN (0x100),
	ADJUSTMENT_OPEN (0x200),
	ADJUSTMENT_CLOSE (0x400),
	BROKER_OPEN (0x800),
	BROKER_CLOSE (0x1000),
	STOCK_SPLIT_OPEN(0x2000),
	STOCK_SPLIT_CLOSE(0x4000);
	
	private final int value;
	
	private TicketAnnotationFlag(int flag) {
		this.value = flag;
	}
	
	/**
	 * Returns every non-zero flag whose bit is set, in declaration order. For example, 0x18 gives
	 * TAKE_PROFIT and STOP_LOSS, and 0 gives an empty list. Bits with no matching constant are
	 * ignored.
	 */
	public static List<TicketAnnotationFlag> fromValue(int ticketAnnotationFlag) {
		final List<TicketAnnotationFlag> flags = new ArrayList<TicketAnnotationFlag>();
		for (TicketAnnotationFlag taf :EnumSet.allOf(TicketAnnotationFlag.class)) {
			if (taf != NO_INFORMATION && (taf.value & ticketAnnotationFlag) == taf.value) {
				flags.add(taf);
			}
		}
		return flags;
	}

	public int getValue() {
		return value;
	}
}
