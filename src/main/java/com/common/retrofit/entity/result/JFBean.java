package com.common.retrofit.entity.result;

public class JFBean {
    private String score;

    public String getScore() {
        return score;
    }
}
