// Stand-in for the driver app's backend: REST under /driverapi/, uploaded files under /uploads/ and
// the socket.io (2.x) chat and tracking events, on one port (PORT, default 8088). State lives in
// memory, seeded from seed.json; every change is kept and returned on the next read.
'use strict';
const fs = require('fs');
const os = require('os');
const path = require('path');
const crypto = require('crypto');
const http = require('http');
const express = require('express');
const multer = require('multer');
const socketIO = require('socket.io');

const PORT = parseInt(process.env.PORT || '8088', 10);
const UPLOAD_DIR = process.env.UPLOAD_DIR || fs.mkdtempSync(path.join(os.tmpdir(), 'driverapp-uploads-'));
fs.mkdirSync(UPLOAD_DIR, { recursive: true });
if (!process.env.UPLOAD_DIR) {
    ['SIGINT', 'SIGTERM'].forEach((sig) => process.on(sig, () => {
        fs.rmSync(UPLOAD_DIR, { recursive: true, force: true });
        process.exit(0);
    }));
}
const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));

const FINAL = [4, 5];
const OPEN = [1, 2, 3, 6, 7];
const now = () => Math.floor(Date.now() / 1000);
const randomId = (n) => crypto.randomBytes(n).toString('hex');
let nextId = 1000;
const newId = () => ++nextId;

// ---- state -------------------------------------------------------------------------------------
const dispensaries = seed.dispensaries.map((d) => Object.assign({}, d));
const drivers = seed.drivers.map((d) => Object.assign({
    device_id: '', device_os: 0, device_version: '', device_token: '', version: '', battery: 0,
    location_updated_at: 0, created_at: now() - 86400 * 30, last_active_at: 0, is_blocked: 0, is_deleted: 0,
    player_id: ''
}, d));
const tokens = new Map(); // access token -> driver_id
const endedTokens = new Set(); // tokens ended by driver/logout
const trackings = new Map(); // tracking_id -> record
const drops = seed.drops.map(expandDrop);
const rooms = new Map(seed.rooms.map(expandRoom).map((r) => [r.roomId, r]));

function startOfDay(offsetDays) {
    const d = new Date();
    d.setHours(0, 0, 0, 0);
    return Math.floor(d.getTime() / 1000) + offsetDays * 86400;
}

function expandDrop(s) {
    const date = startOfDay(s.day || 0);
    const created = date + (s.from_time || 0) - 7200;
    const status = s.delivery_status;
    const order = Object.assign({
        order_alpha_id: 'GV' + s.order.order_id, disp_id: '1', buyer_id: String(s.drop_id), created_at: created,
        sub_total: 0, tax_total: 0, delivery_fee: 0, discount_total: 0, promo_discount: 0, grand_total: 0,
        service_fee: 0, credit_fee: 0, payment_amount: 0, change_amount: 0, tip_amount: 0, delivery_country: 'US',
        delivery_note: '', drop_off_title: '', payment_method_title: s.payment_method_title, items: [],
        reward_items: [], custom_fees: []
    }, s.order);
    order.price = String(order.grand_total);
    order.delivery_street = order.delivery_address;
    order.items = order.items.map((it) => Object.assign({
        order_id: order.order_id, disp_id: order.disp_id, buyer_id: order.buyer_id, product_id: it.item_id,
        main_product_id: it.item_id, price: it.checkout_price, status: '1', is_deleted: '0', unlimited: '0',
        left_qty: '10', parent_id: '0', has_notified: '0', updated_at: String(created)
    }, it));
    order.custom_fees = order.custom_fees.map((f) => Object.assign({ disp_id: order.disp_id, order_id: order.order_id, added_at: created }, f));
    const drop = {
        drop_id: s.drop_id, order_id: order.order_id, territory_id: '1', assignee_id: String(s.driver_id),
        assigned_at: String(created + 600), delivery_status: status, singed_photo: '', card_number: '', card_photo: '',
        failure_reason: s.failure_reason || '', failure_notes: s.failure_notes || '', dispatch_notes: s.dispatch_notes || '',
        details: '', is_deleted: '0', estimated_distance: s.estimated_distance || 0,
        travelled_distance: s.travelled_distance || 0, estimated_duration: 1800,
        started_at: status === 1 || status === 7 ? 0 : date + s.from_time,
        completed_at: FINAL.includes(status) ? date + s.from_time + 1800 : 0,
        order: order, buyer: s.buyer, timeline: [], payment_method_title: s.payment_method_title,
        customer_documents: [], driver_notes: s.driver_notes || '', verification: null,
        notes: (s.notes || []).map((n) => Object.assign({ drop_id: String(s.drop_id), created_at: created + 900 }, n)),
        customerNotes: (s.customerNotes || []).map((n) => Object.assign({ datetime: created + 300 }, n)),
        scheduled_info: {
            drop_schedule_id: String(s.drop_id), drop_id: String(s.drop_id), date: date, from_time: s.from_time,
            to_time: s.to_time, is_deleted: '0', readable_date: new Date(date * 1000).toDateString(),
            readable_from_time: String(s.from_time), readable_to_time: String(s.to_time)
        }
    };
    addEvent(drop, 2, { added_at: created + 600, manager_id: 1 });
    if (status !== 1 && status !== 7) addEvent(drop, 7, { added_at: drop.started_at });
    if (status === 3 || status === 4) addEvent(drop, 8, { added_at: drop.started_at + 900 });
    if (status === 4) addEvent(drop, 9, { added_at: drop.completed_at });
    if (status === 5) addEvent(drop, 10, { added_at: drop.completed_at, meta: failureMeta(drop) });
    return drop;
}

function expandRoom(s) {
    const t = Date.now();
    return {
        roomId: s.roomId, roomName: s.roomName, members: s.members, reads: {},
        messages: s.messages.map((m) => ({
            messageId: randomId(12), roomId: s.roomId, from: m.from, message: { content: m.content, contentType: m.contentType },
            full_name: m.full_name, avatar: '', createdAt: t - m.minutesAgo * 60000, userId: m.from
        }))
    };
}

function addEvent(drop, type, extra) {
    const item = Object.assign({
        drop_timeline_id: newId(), drop_id: drop.drop_id, manager_id: 0, driver_id: parseInt(drop.assignee_id, 10),
        event_type: type, content_type: 0, meta: '', added_at: now(), attachments: []
    }, extra);
    drop.timeline.push(item);
    return item;
}

function failureMeta(drop) {
    return JSON.stringify({ failure_reason: drop.failure_reason, failure_notes: drop.failure_notes });
}

// ---- views -------------------------------------------------------------------------------------
function profileView(d) {
    const p = Object.assign({}, d);
    delete p.password;
    delete p.player_id;
    p.full_name = (d.first_name + ' ' + d.last_name).trim();
    return p;
}

const dispensaryOf = (d) => dispensaries.find((x) => x.disp_id === d.disp_id) || null;
const userId = (d) => 'driver' + d.driver_id;
const driverDrops = (d) => drops.filter((x) => x.assignee_id === String(d.driver_id));
const byTime = (a, b) => (a.scheduled_info.date + a.scheduled_info.from_time) - (b.scheduled_info.date + b.scheduled_info.from_time);

// ---- REST helpers ------------------------------------------------------------------------------
const ok = (res, body) => res.json(Object.assign({ code: 0, error_message: '' }, body || {}));
const fail = (res, code, msg) => res.json({ code: code, error_message: msg });
const toInt = (v, def) => (v === undefined || v === null || v === '' || isNaN(parseInt(v, 10)) ? def : parseInt(v, 10));
const toNum = (v, def) => (v === undefined || v === null || v === '' || isNaN(parseFloat(v)) ? def : parseFloat(v));

const upload = multer({
    storage: multer.diskStorage({
        destination: UPLOAD_DIR,
        filename: (req, file, cb) => cb(null, randomId(8) + (path.extname(file.originalname || '') || '.jpg'))
    })
}).any();

const filesOf = (req, field) => (req.files || []).filter((f) => f.fieldname === field).map((f) => 'uploads/' + f.filename);

function auth(req, res, next) {
    const token = req.get('Xxx-Access-Token');
    if (!token || endedTokens.has(token)) return fail(res, -1002, 'Your session has ended. Please log in again.');
    const driver = drivers.find((d) => d.driver_id === tokens.get(token));
    if (!driver) return fail(res, -1003, 'Your account has been logged in on another device or the session expired.');
    req.token = token;
    req.driver = driver;
    driver.last_active_at = now();
    next();
}

function withDrop(req, res, next) {
    const drop = drops.find((x) => x.drop_id === toInt(req.params.id, -1));
    if (!drop || drop.assignee_id !== String(req.driver.driver_id)) return fail(res, 404, 'Task not found.');
    req.drop = drop;
    next();
}

function newTracking(driver, dropId, lat, lng) {
    const t = {
        tracking_id: newId(), driver_id: driver.driver_id, drop_id: dropId, started_at: now(), lat: lat, lng: lng,
        travelled_distance: 0, total_moving: 0, last_moving: 0, total_stoppage: 0, last_stoppage: 0, updated_at: now()
    };
    trackings.set(t.tracking_id, t);
    return t;
}

// Stores the trip totals that updateStatus and tracking updates carry.
function storeTotals(target, b) {
    ['total_moving', 'last_moving', 'total_stoppage', 'last_stoppage'].forEach((k) => {
        if (b[k] !== undefined) target[k] = toInt(b[k], 0);
    });
    if (b.travelled_distance !== undefined) target.travelled_distance = toNum(b.travelled_distance, 0);
}

function setLocation(driver, lat, lng) {
    if (isNaN(lat) || isNaN(lng)) return false;
    driver.lat = lat;
    driver.lng = lng;
    driver.location_updated_at = now();
    return true;
}

// ---- REST routes -------------------------------------------------------------------------------
const api = express.Router();
api.use(express.urlencoded({ extended: false }));

api.post('/driver/login', (req, res) => {
    const b = req.body;
    const driver = drivers.find((d) => d.email.toLowerCase() === String(b.email || '').trim().toLowerCase());
    if (!driver || driver.password !== b.password) return fail(res, 1, 'The email or password is incorrect.');
    if (driver.is_blocked) return fail(res, 2, 'Your account is blocked.');
    Object.assign(driver, {
        device_id: b.device_id || '', device_os: toInt(b.device_os, 0), device_version: b.device_version || '',
        version: b.version || '', battery: toNum(b.battery, driver.battery), last_active_at: now()
    });
    const token = randomId(24);
    tokens.set(token, driver.driver_id);
    ok(res, { profile: profileView(driver), access_token: token, dispensary: dispensaryOf(driver) });
});

api.post('/driver/forgotPassword', (req, res) => {
    const email = String(req.body.email || '').trim().toLowerCase();
    const driver = drivers.find((d) => d.email.toLowerCase() === email);
    if (!driver) return fail(res, 3, 'No account uses this email address.');
    driver.reset_requested_at = now();
    ok(res, { message: 'An email with instructions has been sent to ' + driver.email + '.' });
});

api.use(auth);

api.post('/driver/setPassword', (req, res) => {
    const password = String(req.body.password || '');
    if (password.length < 4) return fail(res, 4, 'The password must have at least 4 characters.');
    req.driver.password = password;
    req.driver.must_reset_password = 0;
    ok(res);
});

api.post('/driver/logout', (req, res) => {
    tokens.delete(req.token);
    endedTokens.add(req.token);
    req.driver.status = 0;
    for (const s of Object.values(io.sockets.connected)) if (s.token === req.token) s.disconnect(true);
    ok(res);
});

api.get('/driver/profile', (req, res) => ok(res, { profile: profileView(req.driver), dispensary: dispensaryOf(req.driver) }));

api.post('/driver/editProfile', upload, (req, res) => {
    const b = req.body;
    const d = req.driver;
    if (!String(b.first_name || '').trim()) return fail(res, 5, 'The name is required.');
    d.first_name = String(b.first_name).trim();
    d.last_name = String(b.last_name || '').trim();
    ['phone_number', 'vehicle_model', 'vehicle_color', 'license_plate', 'language_code'].forEach((k) => {
        if (b[k] !== undefined) d[k] = String(b[k]);
    });
    ['vehicle_type', 'power_saving_mode', 'maps_type'].forEach((k) => { d[k] = toInt(b[k], d[k]); });
    const avatar = filesOf(req, 'avatar')[0];
    if (avatar) d.avatar = avatar;
    ok(res, { profile: profileView(d), dispensary: dispensaryOf(d) });
});

api.post('/driver/updateStatus', (req, res) => {
    const status = toInt(req.body.status, -1);
    if (status !== 0 && status !== 1) return fail(res, 6, 'Invalid status.');
    req.driver.status = status;
    ok(res);
});

api.post('/driver/battery', (req, res) => {
    req.driver.battery = toNum(req.body.battery, req.driver.battery);
    ok(res, { profile: profileView(req.driver), dispensary: dispensaryOf(req.driver) });
});

api.post('/driver/updateDevice', (req, res) => {
    const b = req.body;
    Object.assign(req.driver, {
        device_id: b.device_id || req.driver.device_id, device_token: b.device_token || '', device_os: toInt(b.device_os, 0),
        device_version: b.device_version || '', version: b.version || '', battery: toNum(b.battery, req.driver.battery)
    });
    ok(res, { profile: profileView(req.driver), dispensary: dispensaryOf(req.driver) });
});

api.post('/driver/submitPlayer', (req, res) => {
    if (!req.body.player_id) return fail(res, 7, 'The player id is required.');
    req.driver.player_id = req.body.player_id;
    ok(res);
});

api.get('/data', (req, res) => ok(res, { categories: seed.categories, active_variants: seed.active_variants }));

api.get('/drop/today', (req, res) => {
    const start = startOfDay(0);
    ok(res, {
        drops: driverDrops(req.driver).filter((x) => OPEN.includes(x.delivery_status)
            && x.scheduled_info.date >= start && x.scheduled_info.date < start + 86400).sort(byTime)
    });
});

api.get('/drop/allDrops', (req, res) => ok(res, { drops: driverDrops(req.driver).filter((x) => OPEN.includes(x.delivery_status)).sort(byTime) }));

api.get('/drop/history', (req, res) => ok(res, {
    drops: driverDrops(req.driver).filter((x) => FINAL.includes(x.delivery_status)).sort((a, b) => b.completed_at - a.completed_at)
}));

api.get(['/drop/indexV1/:id', '/drop/:id(\\d+)'], withDrop, (req, res) => ok(res, { drop: req.drop }));

api.get('/drop/timeLine/:id', withDrop, (req, res) => ok(res, { timeline: req.drop.timeline }));

const STATUS_EVENTS = { 2: 7, 3: 8, 4: 9, 7: 8 };

api.post('/drop/updateStatus/:id', withDrop, (req, res) => {
    const drop = req.drop;
    const status = toInt(req.body.delivery_status, -1);
    if (FINAL.includes(drop.delivery_status)) return fail(res, 8, 'This task is already completed.');
    if (![1, 2, 3, 4, 6, 7].includes(status)) return fail(res, 9, 'Invalid delivery status.');
    drop.delivery_status = status;
    if (status === 2 && !drop.started_at) drop.started_at = now();
    if (status === 4) drop.completed_at = now();
    storeTotals(drop, req.body);
    if (STATUS_EVENTS[status]) addEvent(drop, STATUS_EVENTS[status], {});
    const lat = toNum(req.body.lat, req.driver.lat);
    const lng = toNum(req.body.lng, req.driver.lng);
    setLocation(req.driver, lat, lng);
    const tracking = newTracking(req.driver, status === 2 ? drop.drop_id : null, lat, lng);
    ok(res, { drop: drop, new_tracking_id: tracking.tracking_id });
});

api.post('/drop/failure/:id', withDrop, (req, res) => {
    const drop = req.drop;
    if (FINAL.includes(drop.delivery_status)) return fail(res, 8, 'This task is already completed.');
    if (req.body.failure_reason === undefined) return fail(res, 10, 'The failure reason is required.');
    drop.delivery_status = 5;
    drop.failure_reason = String(toInt(req.body.failure_reason, -1));
    drop.failure_notes = req.body.failure_notes || '';
    drop.completed_at = now();
    addEvent(drop, 10, { meta: failureMeta(drop) });
    const tracking = newTracking(req.driver, null, req.driver.lat, req.driver.lng);
    ok(res, { drop: drop, new_tracking_id: tracking.tracking_id });
});

api.post('/drop/notesV1/:id', withDrop, (req, res) => {
    const text = String(req.body.driver_notes || '').trim();
    if (!text) return fail(res, 11, 'The note is required.');
    const drop = req.drop;
    drop.notes.push({ drop_id: String(drop.drop_id), note_id: newId(), notes: text, notes_type: 0, created_at: now() });
    drop.driver_notes = text;
    addEvent(drop, 6, { meta: text });
    ok(res, { drop: drop });
});

api.post('/drop/notesUpdateV1/:id', withDrop, (req, res) => {
    const text = String(req.body.driver_notes || '').trim();
    if (!text) return fail(res, 11, 'The note is required.');
    const note = req.drop.notes.find((n) => n.note_id === toInt(req.body.note_id, -1) && n.notes_type === 0);
    if (!note) return fail(res, 12, 'Note not found.');
    note.notes = text;
    note.created_at = now();
    req.drop.driver_notes = text;
    ok(res, { drop: req.drop });
});

api.post('/drop/customerNotes/:id', withDrop, (req, res) => {
    const text = String(req.body.driver_customer_notes || '').trim();
    if (!text) return fail(res, 11, 'The note is required.');
    if (toInt(req.body.drop_id, -1) !== req.drop.drop_id) return fail(res, 13, 'The note does not belong to this task.');
    req.drop.customerNotes.push({ note: text, addedBy: profileView(req.driver).full_name, datetime: now() });
    ok(res, { drop: req.drop });
});

// Multipart drop uploads: the part name each endpoint reads, and what it does with the stored paths.
function dropUpload(route, field, store) {
    api.post(route, withDrop, upload, (req, res) => {
        const paths = filesOf(req, field);
        if (!paths.length) return fail(res, 14, 'No file was sent in "' + field + '".');
        store(req.drop, paths, req.driver);
        ok(res, { drop: req.drop });
    });
}

const attachment = (drop, type, p) => ({ attachment_id: newId(), type: type, path: p, drop_id: drop.drop_id, added_at: now() });

dropUpload('/drop/sign/:id', 'singed_photo', (drop, paths) => {
    drop.singed_photo = paths[0];
    addEvent(drop, 3, { attachments: [attachment(drop, 'sign', paths[0])] });
});

dropUpload('/drop/attachments/:id', 'attachments[]', (drop, paths) => {
    addEvent(drop, 5, { attachments: paths.map((p) => attachment(drop, 'image', p)) });
});

dropUpload('/drop/verification/:id', 'card_photo', (drop, paths, driver) => {
    drop.card_photo = paths[0];
    drop.verification = Object.assign({}, drop.verification || {
        user_id: drop.order.buyer_id, disp_id: String(driver.disp_id), patient_number: '', patient_doctor: '',
        patient_photo: '', patient_expired: '', card_number: '', selfie_photo: ''
    }, { card_photo: paths[0], added_at: String(now()) });
    addEvent(drop, 4, { attachments: [attachment(drop, 'card', paths[0])] });
});

dropUpload('/drop/addCustomerDocuments/:id', 'file', (drop, paths, driver) => {
    drop.customer_documents.push({
        doc_id: String(newId()), user_id: drop.order.buyer_id, disp_id: String(driver.disp_id), path: paths[0],
        uploaded_at: String(now()), is_deleted: '0'
    });
    addEvent(drop, 55, { attachments: [attachment(drop, 'document', paths[0])] });
});

api.post('/index/sendPhoto', upload, (req, res) => {
    const p = filesOf(req, 'photo')[0];
    if (!p) return fail(res, 14, 'No file was sent in "photo".');
    ok(res, { file_url: p });
});

api.post('/v2/tracking/start', (req, res) => {
    const lat = toNum(req.body.lat, NaN);
    const lng = toNum(req.body.lng, NaN);
    if (!setLocation(req.driver, lat, lng)) return fail(res, 15, 'The location is required.');
    const list = driverDrops(req.driver).filter((x) => x.delivery_status === 2).map((drop) => {
        const open = [...trackings.values()].filter((t) => t.drop_id === drop.drop_id).pop();
        return open || newTracking(req.driver, drop.drop_id, lat, lng);
    });
    if (!list.length) list.push(newTracking(req.driver, null, lat, lng));
    ok(res, { trackings: list.map((t) => ({ drop_id: t.drop_id, tracking_id: t.tracking_id })) });
});

api.post('/tracking/:id/update', (req, res) => {
    const t = trackings.get(toInt(req.params.id, -1));
    if (!t || t.driver_id !== req.driver.driver_id) return fail(res, 16, 'Tracking not found.');
    storeTotals(t, req.body);
    t.lat = toNum(req.body.lat, t.lat);
    t.lng = toNum(req.body.lng, t.lng);
    t.updated_at = now();
    setLocation(req.driver, t.lat, t.lng);
    const drop = drops.find((x) => x.drop_id === t.drop_id);
    if (drop && req.body.travelled_distance !== undefined) drop.travelled_distance = t.travelled_distance;
    ok(res);
});

const app = express();
app.use('/uploads', express.static(UPLOAD_DIR));
app.use('/driverapi', api);
app.use((req, res) => res.status(404).json({ code: 404, error_message: 'Not found: ' + req.method + ' ' + req.path }));
const server = http.createServer(app);

// ---- socket.io: chat rooms and tracking --------------------------------------------------------
const io = socketIO(server);

const isMember = (room, d) => (room.members === 'all'
    ? room.roomId.startsWith('dispensary' + d.disp_id + '_') : room.members.includes(userId(d)));

function roomSummary(room, d) {
    const last = room.messages[room.messages.length - 1];
    const uid = userId(d);
    return {
        roomId: room.roomId, roomName: room.roomName, from: last ? last.from : '', messages: last ? [last] : [],
        unRead: !!last && last.from !== uid && room.reads[uid] !== last.messageId
    };
}

io.on('connection', (socket) => {
    const driver = () => drivers.find((d) => d.driver_id === tokens.get(socket.token));
    // Every event but authenticate needs a verified token; the answer to anything else is an error.
    const on = (event, handler) => socket.on(event, (data) => {
        const d = socket.token && driver();
        if (!d) {
            return socket.emit('infoMessage', {
                code: -1002, error: true, err: 'unauthenticated', type: 'unauthenticated', error_message: 'Not authenticated.'
            });
        }
        handler(data || {}, d);
    });
    const memberRoom = (event, roomId, d) => {
        const room = rooms.get(String(roomId));
        if (!room) socket.emit(event, { code: 404, error_message: 'Room not found.' });
        else if (!isMember(room, d)) socket.emit(event, { code: 403, error_message: 'You are not a member of this room.' });
        else return room;
        return null;
    };

    socket.on('authenticate', (data) => {
        const token = data && data.token;
        if (!token || !tokens.has(token)) {
            return socket.emit('authenticate', {
                code: -1003, error: true, err: 'unauthenticated', type: 'unauthenticated',
                error_message: 'Your session has expired. Please log in again.'
            });
        }
        socket.token = token;
        socket.emit('authenticate', { code: 0, error: false, err: '', type: 'authenticated', error_message: '' });
    });

    on('setStatusDriver', (data, d) => {
        if (data.driverStatus !== '1' && data.driverStatus !== '0') {
            return socket.emit('setStatusDriver', { code: 6, error_message: 'Invalid status.' });
        }
        d.status = parseInt(data.driverStatus, 10);
        socket.emit('setStatusDriver', { code: 0, error_message: '' });
    });

    on('getListRooms', (data, d) => {
        const list = [...rooms.values()].filter((r) => isMember(r, d) && r.messages.length).map((r) => roomSummary(r, d));
        socket.emit('getListRooms', list.sort((a, b) => b.messages[0].createdAt - a.messages[0].createdAt));
    });

    on('getListRoomsDriverCanJoin', (data, d) => {
        const disp = dispensaryOf(d);
        const roomId = 'dispensary' + d.disp_id + '_' + userId(d);
        const own = rooms.get(roomId);
        socket.emit('getListRoomsDriverCanJoin', own && isMember(own, d) ? []
            : [{ roomId: roomId, roomName: disp ? disp.disp_name : 'Dispatch', from: 'dispensary' + d.disp_id, messages: [], unRead: false }]);
    });

    // A driver opens the one direct room with its dispensary's dispatch: toUserId is "<dispId>_driver<id>".
    on('createRoom', (data, d) => {
        const reply = (code, msg) => socket.emit('infoMessage', { code: code, error: code !== 0, err: '', type: 'createRoom', error_message: msg });
        if (data.toUserId !== d.disp_id + '_' + userId(d)) return reply(403, 'You cannot create this room.');
        const roomId = 'dispensary' + data.toUserId;
        let room = rooms.get(roomId);
        if (!room) {
            const disp = dispensaryOf(d);
            room = { roomId: roomId, roomName: disp ? disp.disp_name : 'Dispatch', members: [], reads: {}, messages: [] };
            rooms.set(roomId, room);
        }
        if (!isMember(room, d)) room.members.push(userId(d));
        socket.join(roomId);
        reply(0, '');
    });

    on('joinRoom', (data, d) => {
        const room = memberRoom('joinRoom', data.roomId, d);
        if (!room) return;
        socket.join(room.roomId);
        socket.emit('joinRoom', { code: 0, error_message: '', roomId: room.roomId, userId: userId(d), message: 'Joined ' + room.roomName });
    });

    on('leftRoom', (data) => socket.leave(String(data.roomId)));

    on('getConversation', (data, d) => {
        const room = memberRoom('getConversation', data.roomId, d);
        if (!room) return;
        const page = Math.max(1, toInt(data.page, 1));
        const perPage = Math.max(1, toInt(data.perPage, 10));
        // page 1 holds the newest perPage messages; each page is sent oldest first
        const newestFirst = room.messages.slice().reverse();
        socket.emit('getConversation', { code: 0, error_message: '', res: newestFirst.slice((page - 1) * perPage, page * perPage).reverse() });
    });

    on('roomEvents', (data, d) => {
        const room = memberRoom('roomEvents', data.roomId, d);
        if (!room) return;
        const m = data.message || {};
        if (!socket.rooms[room.roomId]) return socket.emit('roomEvents', { code: 403, error_message: 'Join the room first.' });
        if (!m.content || !['plain', 'photo'].includes(m.contentType)) {
            return socket.emit('roomEvents', { code: 400, error_message: 'The message is empty.' });
        }
        const p = profileView(d);
        const msg = {
            messageId: randomId(12), roomId: room.roomId, from: userId(d), message: { content: String(m.content), contentType: m.contentType },
            full_name: p.full_name, avatar: p.avatar, createdAt: Date.now(), userId: userId(d)
        };
        room.messages.push(msg);
        room.reads[userId(d)] = msg.messageId;
        socket.emit('roomEvents', Object.assign({ code: 0, error_message: '', status: 'sendMessage' }, msg));
        socket.to(room.roomId).emit('roomEvents', Object.assign({ code: 0, error_message: '', status: 'newMessage' }, msg));
    });

    on('trackingMessage', (data, d) => {
        const room = memberRoom('trackingMessage', data.roomId, d);
        if (!room) return;
        if (!room.messages.some((m) => m.messageId === data.messageId)) {
            return socket.emit('trackingMessage', { code: 404, error_message: 'Message not found.' });
        }
        room.reads[userId(d)] = data.messageId;
        socket.emit('trackingMessage', { code: 0, error_message: '', messageId: data.messageId });
    });

    on('getTrackingMessage', (data, d) => {
        const room = memberRoom('getTrackingMessage', data.roomId, d);
        if (!room) return;
        const read = room.reads[userId(d)];
        socket.emit('getTrackingMessage', read ? { code: 0, error_message: '', messageId: read } : { code: 404, error_message: 'No message read yet.' });
    });

    on('trackingLocation', (data) => {
        if (!data.trackingId) return socket.emit('trackingLocation', { code: 400, error_message: 'The tracking id is required.' });
        socket.join('tracking_' + data.trackingId);
        socket.emit('trackingLocation', { code: 0, error_message: '' });
    });

    on('leftTrackingLocation', (data) => {
        socket.leave('tracking_' + data.trackingId);
        socket.emit('leftTrackingLocation', { code: 0, error_message: '' });
    });

    on('updateTrackingLocation', (data, d) => {
        if (!setLocation(d, parseFloat(data.lat), parseFloat(data.lng))) {
            return socket.emit('updateTrackingLocation', { code: 400, error_message: 'The location is invalid.' });
        }
        socket.emit('updateTrackingLocation', { code: 0, error_message: '' });
    });
});

server.listen(PORT, () => console.log('driverapp stub server on port ' + PORT + ', uploads in ' + UPLOAD_DIR));
