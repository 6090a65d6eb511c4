/*
 * Converts between full state or province names and their abbreviations using two parallel
 * string-array resources. The Canadian arrays are chosen when the flag is set at construction.
 */
package com.fentazo.auctions.util;

import android.content.Context;

import com.fentazo.auctions.abcauctions.R;

public class StateAbbreviationConverter {

    private boolean mIsUsingCanadaStates = false;
    private Context mContext;

    public StateAbbreviationConverter(Context c) {
        mContext = c;
    }

    public StateAbbreviationConverter(Context c, boolean isUsingCanadaStates) {
        mIsUsingCanadaStates = isUsingCanadaStates;
        mContext = c;
    }

    /**
     * Matches an abbreviation case-insensitively and returns the name at the same index, so both
     * arrays must keep the same order and length. No match, or null input, gives null.
     */
    private String abbreviation(String state){

        String[] states = mContext.getResources().getStringArray((mIsUsingCanadaStates ? R.array.states_canada : R.array.states));
        String[] abbreviations = mContext.getResources().getStringArray((mIsUsingCanadaStates ? R.array.states_canada_abbreviations : R.array.states_abbreviations));

        for(int i = 0;i < abbreviations.length;i++)
            if(abbreviations[i].equalsIgnoreCase(state))
                return states[i];
        return null;
    }
    /**
     * The reverse lookup: matches a full name case-insensitively and returns the abbreviation at
     * its index. Both helpers reload the arrays from resources on every call.
     */
    private String state(String abbreviation){
        String[] states = mContext.getResources().getStringArray((mIsUsingCanadaStates ? R.array.states_canada : R.array.states));
        String[] abbreviations = mContext.getResources().getStringArray((mIsUsingCanadaStates ? R.array.states_canada_abbreviations : R.array.states_abbreviations));

        for(int i=0;i < states.length;i++)
            if(states[i].equalsIgnoreCase(abbreviation))
                return abbreviations[i];
        return null;
    }

    public String getAbbreviation(String state){
        return state(state);
    }

    public String getState(String abbreviation){
        return abbreviation(abbreviation);
    }


}
