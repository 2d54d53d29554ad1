// Stand-in for a "Breeze" lamp (a device, for tests): a StandInLamp that advertises service FFB0 with
// manufacturer id 2725, takes frames on FFB1 by the rules of assets/jx-blelight-json_no.lua
// (A0 cmd len data crcLo crcHi) and notifies on FFB2 each command's new value (A1, same cmd); the status
// read (cmd 10) gets one such notification per property: power, brightness, colour, colour temperature.
package com.quavidex.fty.standin;

import java.util.UUID;

public class StandInBreezeLamp extends StandInLamp {

    public StandInBreezeLamp(String mac, String name) {
        super(mac, name);
        service = uuid("FFB0");
        write = uuid("FFB1");
        notify = uuid("FFB2");
        manufacturerId = 2725;
        manufacturerData = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    }

    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    @Override
    protected void answer(int cmd, byte[] d) {
        switch (cmd) {
            case 0x10:
                send(0x11, on ? 1 : 0);
                send(0x13, brightness);
                send(0x15, red, green, blue, white);
                send(0x20, 0x55, 0x55, temperature, 255 - temperature);
                break;
            case 0x11:
                on = d[0] == 1;
                send(cmd, d[0]);
                break;
            case 0x13:
                brightness = d[0] & 0xFF;
                send(cmd, brightness);
                break;
            case 0x15:
                red = d[0] & 0xFF;
                green = d[1] & 0xFF;
                blue = d[2] & 0xFF;
                white = d[3] & 0xFF;
                send(cmd, red, green, blue, white);
                break;
            case 0x20:
                temperature = d[2] & 0xFF;
                send(cmd, 0x55, 0x55, temperature, 255 - temperature);
                break;
            default:
                super.answer(cmd, d);
        }
    }
}
