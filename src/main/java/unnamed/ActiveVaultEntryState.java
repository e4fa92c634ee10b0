/*
 * Immutable value record for one vault entry: ten fields, nine strings and one boolean, fixed at
 * construction and exposed both as public final fields and through getters. Numbers such as amount
 * and value are held as text, so equality is textual: "1.0" and "1.00" are different values. The
 * constructor rejects null strings, which lets equals, hashCode and toString use every field
 * without null guards.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveVaultEntryState
{
	public final String vaultId;
	public final String accountId;
	public final String name;
	public final String manager;
	public final String annualPercentageYield;
	public final String amount;
	public final String value;
	public final String pl;
	public final String plPercent;
	public final boolean plIsPositive;

	/**
	 * Each of the nine string arguments is checked before any field is set, and a null one throws,
	 * naming the offending parameter; plIsPositive is a primitive and needs no check.
	 */
	public ActiveVaultEntryState(String vaultId, String accountId, String name, String manager, String annualPercentageYield, String amount, String value, String pl, String plPercent, boolean plIsPositive)
	{
		Intrinsics.checkNotNullParameter(vaultId, "vaultId");
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(manager, "manager");
		Intrinsics.checkNotNullParameter(annualPercentageYield, "annualPercentageYield");
		Intrinsics.checkNotNullParameter(amount, "amount");
		Intrinsics.checkNotNullParameter(value, "value");
		Intrinsics.checkNotNullParameter(pl, "pl");
		Intrinsics.checkNotNullParameter(plPercent, "plPercent");
		this.vaultId = vaultId;
		this.accountId = accountId;
		this.name = name;
		this.manager = manager;
		this.annualPercentageYield = annualPercentageYield;
		this.amount = amount;
		this.value = value;
		this.pl = pl;
		this.plPercent = plPercent;
		this.plIsPositive = plIsPositive;
	}

	public final String getVaultId()
	{
		return this.vaultId;
	}

	public final String getAccountId()
	{
		return this.accountId;
	}

	public final String getName()
	{
		return this.name;
	}

	public final String getManager()
	{
		return this.manager;
	}

	public final String getAnnualPercentageYield()
	{
		return this.annualPercentageYield;
	}

	public final String getAmount()
	{
		return this.amount;
	}

	public final String getValue()
	{
		return this.value;
	}

	public final String getPl()
	{
		return this.pl;
	}

	public final String getPlPercent()
	{
		return this.plPercent;
	}

	public final boolean isPlPositive()
	{
		return this.plIsPositive;
	}

	@Override
	public String toString()
	{
		return "ActiveVaultEntryState(vaultId=" + this.vaultId + ", accountId=" + this.accountId + ", name=" + this.name + ", manager=" + this.manager + ", annualPercentageYield=" + this.annualPercentageYield + ", amount=" + this.amount + ", value=" + this.value + ", pl=" + this.pl + ", plPercent=" + this.plPercent + ", plIsPositive=" + this.plIsPositive + ")";
	}

	@Override
	public int hashCode()
	{
		// Folds the fields in declaration order with multiplier 31, starting from vaultId's hash;
		// calling hashCode directly needs no null guard because the constructor refused nulls.
		// Boolean.hashCode gives 1231 for true and 1237 for false, so two entries differing only
		// in plIsPositive hash differently.
		return (((((((((this.vaultId.hashCode() * 31 + this.accountId.hashCode()) * 31 + this.name.hashCode()) * 31 + this.manager.hashCode()) * 31 + this.annualPercentageYield.hashCode()) * 31 + this.amount.hashCode()) * 31 + this.value.hashCode()) * 31 + this.pl.hashCode()) * 31 + this.plPercent.hashCode()) * 31 + Boolean.hashCode(this.plIsPositive));
	}

	@Override
	public boolean equals(Object o) {
		if(this==o)
			return true;
		
		if(!(o instanceof ActiveVaultEntryState))
			return false;
		
		ActiveVaultEntryState other = (ActiveVaultEntryState)o;
		
		// Intrinsics.areEqual is a null-tolerant equals; fields are compared in the same order as
		// in hashCode, and the first mismatch returns false, so equal objects always produce equal
		// hashes.
		if(!Intrinsics.areEqual(this.vaultId,other.vaultId))
			return false;
				
		if(!Intrinsics.areEqual(this.accountId,other.accountId))
			return false;
		
		if(!Intrinsics.areEqual(this.name,other.name))
			return false;
		
		if(!Intrinsics.areEqual(this.manager,other.manager))
			return false;
		
		if(!Intrinsics.areEqual(this.annualPercentageYield,other.annualPercentageYield))
			return false;
		
		if(!Intrinsics.areEqual(this.amount,other.amount))
			return false;

		if(!Intrinsics.areEqual(this.value,other.value))
			return false;
		
		if(!Intrinsics.areEqual(this.pl,other.pl))
			return false;
		
		if(!Intrinsics.areEqual(this.plPercent,other.plPercent))
			return false;
		
		return this.plIsPositive == other.plIsPositive;
	}
}
