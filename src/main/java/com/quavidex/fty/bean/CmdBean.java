/*
 * Pairs one header byte with a command byte array. The constructor and setCmd store the given
 * array reference as is, so later changes to that array show through getCmd.
 */
package com.quavidex.fty.bean;

public class CmdBean {

    byte cmdHead;
    byte[] cmd;

    public CmdBean(byte cmdHead, byte[] cmd) {
        this.cmdHead = cmdHead;
        this.cmd = cmd;
    }

    public byte getCmdHead() {
        return cmdHead;
    }

    public void setCmdHead(byte cmdHead) {
        this.cmdHead = cmdHead;
    }

    public byte[] getCmd() {
        return cmd;
    }

    public void setCmd(byte[] cmd) {
        this.cmd = cmd;
    }
}
