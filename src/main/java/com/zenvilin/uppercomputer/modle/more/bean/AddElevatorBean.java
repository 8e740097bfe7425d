/*
 * Holds a list of AddElevatorPar entries under errorData, read and replaced whole through its
 * getter and setter.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.util.List;

public class AddElevatorBean {
    private List<AddElevatorPar> errorData;

    public List<AddElevatorPar> getErrorData() {
        return errorData;
    }

    public void setErrorData(List<AddElevatorPar> errorData) {
        this.errorData = errorData;
    }
}
