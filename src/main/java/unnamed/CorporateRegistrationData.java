/*
 * Immutable value object for a company registration, holding seven strings fixed at construction.
 * Its equals, hashCode and toString all cover the same seven fields in the same order. The
 * constructor's null checks are what let hashCode call hashCode on every field without a guard.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CorporateRegistrationData
{

    public final String company;
    public final String firstName;
    public final String lastName;
    public final String countryOfIncorporation;
    public final String email;
    public final String phoneNumber;
    public final String additionalInfo;

    /**
     * Each checkNotNullParameter throws if its argument is null. They run in parameter order, so
     * the first null parameter is the one reported, and no field is assigned when any check fails.
     */
    public CorporateRegistrationData(String company, String firstName, String lastName, String countryOfIncorporation, String email, String phoneNumber, String additionalInfo)
    {
        Intrinsics.checkNotNullParameter(company, "company");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(countryOfIncorporation, "countryOfIncorporation");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
        this.company = company;
        this.firstName = firstName;
        this.lastName = lastName;
        this.countryOfIncorporation = countryOfIncorporation;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.additionalInfo = additionalInfo;
    }

    public final String getAdditionalInfo()
    {
        return additionalInfo;
    }

    public final String getCompany()
    {
        return company;
    }

    public final String getCountryOfIncorporation()
    {
        return countryOfIncorporation;
    }

    public final String getEmail()
    {
        return email;
    }

    public final String getFirstName()
    {
        return firstName;
    }

    /**
     * Two instances are equal only when all seven fields are equal. The nested ifs stop at the
     * first field that differs and fall through to false.
     */
    @Override
    public boolean equals(Object other)
    {
        if(this == other)
            return true;
        if(!(other instanceof CorporateRegistrationData))
            return false;
        CorporateRegistrationData data = (CorporateRegistrationData)other;
        if(!(!Intrinsics.areEqual(company, data.company)))
            if(!(!Intrinsics.areEqual(firstName, data.firstName)))
                if(!(!Intrinsics.areEqual(lastName, data.lastName)))
                    if(!(!Intrinsics.areEqual(countryOfIncorporation, data.countryOfIncorporation)))
                        if(!(!Intrinsics.areEqual(email, data.email)))
                            if(!(!Intrinsics.areEqual(phoneNumber, data.phoneNumber)))
                                if(!(!Intrinsics.areEqual(additionalInfo, data.additionalInfo)))
                                    return true;

                                 return false;
    }

    public final String getLastName()
    {
        return lastName;
    }

    public final String getPhoneNumber()
    {
        return phoneNumber;
    }

    @Override
    public int hashCode()
    {
        // Folds the seven field hashes with multiplier 31 in declaration order, wrapping silently
        // on int overflow. If every field hashed to 1, the steps would give 32, 993, 30784,
        // 954305, 29583456 and finally 917087137. It uses the same fields as equals, so equal
        // objects hash alike.
        return (
 (
(
(
(
company.hashCode() * 31 + firstName
.hashCode()) * 31 + lastName
.hashCode()) * 31 + countryOfIncorporation
.hashCode()) * 31 + email
.hashCode()) * 31 + phoneNumber
.hashCode()) * 31 + additionalInfo
.hashCode();
    }

    @Override
    public String toString()
    {
        // Names every field with its value, additionalInfo last, and closes with a parenthesis
        // after a fixed opening label.
        return (new StringBuilder("OuinexCorporateRegistrationData(company=")).append(company).append(", firstName=").append(firstName).append(", lastName=").append(lastName).append(", countryOfIncorporation=").append(countryOfIncorporation).append(", email=").append(email).append(", phoneNumber=").append(phoneNumber).append(", additionalInfo=").append(additionalInfo).append(')').toString();
    }

}
