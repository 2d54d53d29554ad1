-- Breeze lamp protocol: JSON commands to lamp frames (hex) and lamp frames to JSON.
-- Frames as manager/Protocol.java: A0 cmd len data crcLo crcHi to the lamp, A1 ... from it;
-- len = #data + 3; CRC-16/CCITT (init FFFF) over the frame without its two CRC bytes.
-- cmd 10 status (answered with one notification per property: 11, 13, 15, 20), 11 power,
-- 13 brightness, 15 colour r g b w, 20 colour temperature 55 55 v 255-v, 34 timer n en week h m s action.
-- The lamp answers a command with the same cmd and its new value; BreezeManager reads one property a notification.

local function crc16(b)
  local crc = 0xFFFF
  for i = 1, #b do
    crc = bit32.bxor(crc, bit32.lshift(b[i], 8))
    for _ = 1, 8 do
      if bit32.btest(crc, 0x8000) then
        crc = bit32.bxor(bit32.lshift(crc, 1), 0x1021)
      else
        crc = bit32.lshift(crc, 1)
      end
      crc = bit32.band(crc, 0xFFFF)
    end
  end
  return crc
end

local function frame(cmd, data)
  local b = { 0xA0, cmd, #data + 3 }
  for _, v in ipairs(data) do
    b[#b + 1] = bit32.band(v, 0xFF)
  end
  local crc = crc16(b)
  b[#b + 1] = bit32.band(crc, 0xFF)
  b[#b + 1] = bit32.rshift(crc, 8)
  local hex = {}
  for i, v in ipairs(b) do
    hex[i] = string.format("%02X", v)
  end
  return table.concat(hex)
end

local function num(json, key)
  return tonumber(string.match(json, '"' .. key .. '"%s*:%s*(%-?%d+)'))
end

-- colour temperature: 7000 K is value 0, 2200 K is value 255 (as BleManager.writeLightAppTemperature)
local function kelvinToValue(k)
  return math.max(0, math.min(255, math.floor((7000 - k) * 255 / 4800 + 0.5)))
end

function GetBleDeviceStatusBlePackage()
  return frame(0x10, { 1 })
end

function ControlBleDevice(json)
  local power, brightness, temperature = num(json, "power"), num(json, "brightness"), num(json, "color_temperature")
  local color = string.match(json, '"color"%s*:%s*"#(%x%x%x%x%x%x)"')
  if power then
    return frame(0x11, { power })
  elseif brightness then
    return frame(0x13, { brightness })
  elseif color then
    return frame(0x15, { tonumber(color:sub(1, 2), 16), tonumber(color:sub(3, 4), 16), tonumber(color:sub(5, 6), 16), 0 })
  elseif temperature then
    local v = kelvinToValue(temperature)
    return frame(0x20, { 0x55, 0x55, v, 255 - v })
  end
  return ""
end

-- {"id","enable","week","hour","minute","second","action"}; a missing key is 0
function CreateCountdown(json)
  local data = {}
  for i, key in ipairs({ "id", "enable", "week", "hour", "minute", "second", "action" }) do
    data[i] = num(json, key) or 0
  end
  return frame(0x34, data)
end

function DeleteCountdown(id)
  return frame(0x34, { id, 0, 0, 0, 0, 0, 0 })
end

function BleRecieveDataResolv(data)
  local b = { string.byte(data, 1, -1) }
  if #b < 5 or b[1] ~= 0xA1 or b[3] ~= #b - 2 then
    return ""
  end
  local crc = crc16({ table.unpack(b, 1, #b - 2) })
  if b[#b - 1] ~= bit32.band(crc, 0xFF) or b[#b] ~= bit32.rshift(crc, 8) then
    return ""
  end
  local cmd, d = b[2], { table.unpack(b, 4, #b - 2) }
  if cmd == 0x11 then
    return string.format('{"power":%d}', d[1])
  elseif cmd == 0x13 then
    return string.format('{"brightness":%d}', d[1])
  elseif cmd == 0x15 then
    return string.format('{"color":"#%02X%02X%02X"}', d[1], d[2], d[3])
  elseif cmd == 0x20 then
    -- reported as the lamp's value v (0..255), the scale the app keeps in Light.colorTemperature
    return string.format('{"color_temperature":%d}', d[3])
  end
  return ""
end
