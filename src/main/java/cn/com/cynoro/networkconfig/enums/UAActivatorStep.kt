/*
 * Numbered activator stages 1 to 4 (found, registered, initialized and timeout), each with a short
 * description text.
 */
package cn.com.cynoro.networkconfig.enums

enum class UAActivatorStep(val step: Int, val desc: String) {
    /**
     * 已找到设备
     */
    UAActivatorStepFound(1, "发现设备"),

    /**
     * 设备注册成功
     */
    UAActivatorStepRegisted(2, "设备注册"),

    /**
     * 设备初始化成功
     */
    UAActivatorStepIntialized(3, "设备初始化"),

    /**
     * 配网设置超时
     */
    UAActivatorStepTimeOut(4, "设备配网超时");
}
